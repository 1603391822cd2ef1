/*
 * An obstruction model object; it adds nothing to AGeomSrc beyond its type.
 */
package eltabex.domain.geom;

import thunderheadeng.geometry.objs.node.IGeomNode;

/** An obstruction: a named box. */
public class Obstruction extends AGeomSrc {

    public Obstruction(String name, IGeomNode box) {
        super(name, box);
    }
}
