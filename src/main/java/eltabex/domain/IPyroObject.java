/*
 * The contract every model object keeps: a name that can be read and changed.
 */
package eltabex.domain;

/** A named model object. */
public interface IPyroObject {

    String getName();
    void setName(String name);
}
