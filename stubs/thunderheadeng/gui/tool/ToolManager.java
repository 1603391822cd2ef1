/** Stand-in for thunderheadeng: holds the tools. */
package thunderheadeng.gui.tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolManager {
    public interface ToolChangeListener {
        void toolWillChanged(Tool oldTool, Tool newTool);
    }

    public static class Props {
        public Object meta;
    }

    private final Map<Tool, Props> d_props = new HashMap<>();
    private final List<ToolChangeListener> d_listeners = new ArrayList<>();
    private Tool d_current;

    public void addTool(Tool tool, Object meta) {
        d_props.computeIfAbsent(tool, t -> new Props()).meta = meta;
    }

    public Props getProps(Tool tool) {
        return d_props.get(tool);
    }

    public Tool getCurrentTool() {
        return d_current;
    }

    public void setCurrentTool(Tool tool) {
        d_listeners.forEach(l -> l.toolWillChanged(d_current, tool));
        d_current = tool;
    }

    public void addToolChangeListener(ToolChangeListener listener) {
        d_listeners.add(listener);
    }
}
