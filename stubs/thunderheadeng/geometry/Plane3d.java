/** Stand-in for thunderheadeng: an axis-aligned plane. */
package thunderheadeng.geometry;

import thunderheadeng.geometry.objs.node.IGeomNode;

public record Plane3d(int axis, double coord) implements IGeomNode {
    public IGeomNode bakeIfRecommended() {
        return this;
    }
}
