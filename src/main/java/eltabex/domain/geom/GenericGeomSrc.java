/*
 * A named shape carrying display props that is not a model object, built from a name, a shape and
 * its props. The props can be replaced later.
 */
package eltabex.domain.geom;

import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.scene3d.geom.IPropsSrc;

/** A shape that is no model object. */
public class GenericGeomSrc extends AGeomSrc {

    private IPropsSrc d_displayProps;

    public GenericGeomSrc(String name, IGeomNode geom, IPropsSrc displayProps) {
        super(name, geom);
        d_displayProps = displayProps;
    }

    public void setDisplayProps(IPropsSrc displayProps) {
        d_displayProps = displayProps;
    }
}
