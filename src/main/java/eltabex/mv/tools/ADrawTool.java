/*
 * Holds the shapes drawn with one tool, each under its own integer id, in drawing order. Every
 * listener hears each change: new or moved shapes, erased ones, edited props and the finish.
 * finish tells the listeners first and then erases every shape, so they also get one remove per id
 * afterwards.
 */
package eltabex.mv.tools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.gui.tool.Tool;
import thunderheadeng.scene3d.geom.IPropsSrc;

/** A tool that draws shapes, each under an id. */
public abstract class ADrawTool implements Tool {

    public interface Listener {
        void updateProps();
        void updateGeom(int id, IGeomNode geom, IPropsSrc displayProps);
        void remove(int id);
        void finish(boolean commit);
    }

    protected final Map<Integer, IGeomNode> d_shapes = new LinkedHashMap<>();
    private final List<Listener> d_listeners = new ArrayList<>();
    private final DrawProps d_props;
    private final IPropsSrc d_displayProps;
    /**
     * Ids start at 0 and are never reused by draw, even after erase or finish.
     */
    private int d_nextId;

    protected ADrawTool(String name, boolean genericShapes) {
        d_props = new DrawProps(name);
        // Only tools built with genericShapes pass their props to listeners as display props; the
        // others pass null.
        d_displayProps = genericShapes ? d_props : null;
    }

    public void addListener(Listener listener) {
        d_listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        d_listeners.remove(listener);
    }

    public DrawProps getProps() {
        return d_props;
    }

    public int draw(IGeomNode geom) {
        redraw(d_nextId, geom);
        // Returns the id just used and then advances, so the first draw returns 0.
        return d_nextId++;
    }

    public void redraw(int id, IGeomNode geom) {
        // An existing id keeps its place in drawing order; an id not yet present is added at the
        // end.
        d_shapes.put(id, geom);
        d_listeners.forEach(l -> l.updateGeom(id, geom, d_displayProps));
    }

    public void erase(int id) {
        d_shapes.remove(id);
        // Listeners are told even when the id held no shape.
        d_listeners.forEach(l -> l.remove(id));
    }

    public void propsChanged() {
        d_listeners.forEach(Listener::updateProps);
    }

    public void finish(boolean commit) {
        d_listeners.forEach(l -> l.finish(commit));
        // The ids are copied first because erase removes from d_shapes, which would break
        // iteration over its own key set.
        new ArrayList<>(d_shapes.keySet()).forEach(this::erase);
    }
}
