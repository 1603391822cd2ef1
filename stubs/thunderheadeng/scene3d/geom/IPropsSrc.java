/** Stand-in for thunderheadeng. */
package thunderheadeng.scene3d.geom;

public interface IPropsSrc {
}
