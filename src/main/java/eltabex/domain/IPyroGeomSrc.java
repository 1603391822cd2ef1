/*
 * The contract for model objects whose shape can be read, replaced and cloned, as the split action
 * does for mesh pieces.
 */
package eltabex.domain;

import thunderheadeng.geometry.objs.node.IGeomNode;

/** A model object with geometry. */
public interface IPyroGeomSrc extends IPyroObject {

    IGeomNode getGeom();
    void setGeom(IGeomNode geom);
    IPyroGeomSrc clone();
}
