/*
 * The shared base for named model objects with a shape, storing both in plain fields with getters
 * and setters.
 */
package eltabex.domain.geom;

import eltabex.domain.IPyroGeomSrc;

import thunderheadeng.geometry.objs.node.IGeomNode;

/** A named geometry. */
public abstract class AGeomSrc implements IPyroGeomSrc, Cloneable {

    private String d_name;
    private IGeomNode d_geom;

    protected AGeomSrc(String name, IGeomNode geom) {
        d_name = name;
        d_geom = geom;
    }

    public String getName() {
        return d_name;
    }

    public void setName(String name) {
        d_name = name;
    }

    public IGeomNode getGeom() {
        return d_geom;
    }

    public void setGeom(IGeomNode geom) {
        d_geom = geom;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the shape until setGeom replaces it,
     * as the split action does. Because the class implements Cloneable, super.clone does not throw
     * here.
     */
    public AGeomSrc clone() {
        try {
            return (AGeomSrc) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
