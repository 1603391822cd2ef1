/*
 * A mesh model object that adds nothing to AGeomSrc; the split action requires its shape to be a
 * BoxNode.
 */
package eltabex.domain;

import eltabex.domain.geom.AGeomSrc;

import thunderheadeng.geometry.objs.node.IGeomNode;

/** A mesh: a named box. */
public class Grid extends AGeomSrc {

    public Grid(String name, IGeomNode box) {
        super(name, box);
    }
}
