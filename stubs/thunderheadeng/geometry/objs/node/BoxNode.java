/** Stand-in for thunderheadeng: an axis-aligned box. */
package thunderheadeng.geometry.objs.node;

import java.util.List;

public record BoxNode(List<Double> min, List<Double> max) implements IGeomNode {
    public IGeomNode bakeIfRecommended() {
        return this;
    }
}
