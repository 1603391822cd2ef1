/*
 * A slice model object; when DrawProps builds one, its shape is always a Plane3d.
 */
package eltabex.domain.output;

import eltabex.domain.geom.AGeomSrc;

import thunderheadeng.geometry.objs.node.IGeomNode;

/** A slice on a plane. */
public class PlanarSlice extends AGeomSrc {

    public PlanarSlice(String name, IGeomNode plane) {
        super(name, plane);
    }
}
