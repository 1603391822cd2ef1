/** Stand-in for thunderheadeng. */
package thunderheadeng.geometry.objs.node;

public interface IGeomNode {
    IGeomNode bakeIfRecommended();
}
