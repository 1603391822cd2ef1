/*
 * A slice model object; when DrawProps builds one, its shape is a BoxNode with volume on all three
 * axes.
 */
package eltabex.domain.output;

import eltabex.domain.geom.AGeomSrc;

import thunderheadeng.geometry.objs.node.IGeomNode;

/** A slice in a box. */
public class VolumeSlice extends AGeomSrc {

    public VolumeSlice(String name, IGeomNode box) {
        super(name, box);
    }
}
