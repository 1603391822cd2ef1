/*
 * Records which geometry sources are shown and the shape each had when last added. Entries are
 * keyed by object identity, so two distinct sources with equal shapes stay separate entries, kept
 * in insertion order.
 */
package eltabex.mv.displays;

import java.util.Collection;
import java.util.Map;

import eltabex.domain.IPyroGeomSrc;

import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.util.LinkedIdentityHashMap;

/** What is shown; drawing it is the renderer's. */
public class DisplayManager {

    private final Map<IPyroGeomSrc, IGeomNode> d_shown = new LinkedIdentityHashMap<>();

    public void add(IPyroGeomSrc src) {
        // Stores the shape as it is now; a later setGeom on src is not seen until add or
        // updateDisplays runs again.
        d_shown.put(src, src.getGeom());
    }

    public void updateDisplays(IPyroGeomSrc src) {
        add(src);
    }

    public void remove(IPyroGeomSrc src) {
        d_shown.remove(src);
    }

    public void remove(Collection<IPyroGeomSrc> srcs) {
        srcs.forEach(this::remove);
    }

    public Map<IPyroGeomSrc, IGeomNode> getShown() {
        return d_shown;
    }
}
