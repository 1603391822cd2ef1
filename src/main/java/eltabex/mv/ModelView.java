/*
 * Builds and holds the view side of one model. It keeps one draw tool per creatable object type,
 * each registered with the tool manager together with the type it creates. It also holds the
 * display manager for what is shown and two bit sets of hidden view filters. A DrawToolBridge is
 * given the model, this view, the display manager and the tool manager, and is not kept.
 */
package eltabex.mv;

import java.util.BitSet;
import java.util.Map;

import eltabex.PyroMod;
import eltabex.domain.Composite;
import eltabex.mv.displays.DisplayManager;
import eltabex.mv.tools.ADrawTool;
import eltabex.mv.tools.DrawBoxGeomTool;
import eltabex.mv.tools.DrawPlaneGeomTool;
import eltabex.mv.tools.DrawProps.ObjType;
import eltabex.mv.tools.DrawToolBridge;
import eltabex.mv.tools.ToolMeta;

import thunderheadeng.gui.tool.ToolManager;

/** The view: display, draw tools, view filters. */
public class ModelView {

    private final PyroMod d_domain;
    private final DisplayManager d_dispMgr = new DisplayManager();
    private final ToolManager d_toolMgr = new ToolManager();
    private final Map<ObjType, ADrawTool> d_tools;
    /**
     * A set bit means the filter is hidden, so a new, all-clear BitSet means every filter is
     * visible; negative indexes make BitSet throw.
     */
    private final BitSet d_filtersOff = new BitSet();
    private final BitSet d_gridFiltersOff = new BitSet();
    private Composite d_newObstructionGroup;

    public ModelView(PyroMod domain) {
        d_domain = domain;
        // Map.of gives a fixed, immutable map, so getTool returns null for types with no tool,
        // such as HOLE. The name passed in becomes the name of new objects through DrawProps, and
        // only the split tool passes its props on as display props.
        d_tools = Map.of(ObjType.MESH, new DrawBoxGeomTool("Mesh"),
                ObjType.OBSTRUCTION, new DrawBoxGeomTool("Obstruction"),
                ObjType.SLICE3D, new DrawBoxGeomTool("Slice"),
                ObjType.SLICE, new DrawPlaneGeomTool("Slice", false),
                ObjType.MESH_SPLIT, new DrawPlaneGeomTool("Split", true));
        // Each tool's ToolMeta holds its type, so code with the tool manager can tell which type a
        // tool creates; Map.of fixes no iteration order.
        d_tools.forEach((type, tool) -> d_toolMgr.addTool(tool, new ToolMeta(type)));
        // Built last, once every tool is registered.
        new DrawToolBridge(domain, this, d_dispMgr, d_toolMgr);
    }

    public ToolManager getToolManager() {
        return d_toolMgr;
    }

    public DisplayManager getDisplayManager() {
        return d_dispMgr;
    }

    public ADrawTool getTool(ObjType type) {
        return d_tools.get(type);
    }

    public void setViewFilterState(int filter, boolean visible) {
        d_filtersOff.set(filter, !visible);
    }

    public void setViewGridFilterState(int filter, boolean visible) {
        d_gridFiltersOff.set(filter, !visible);
    }

    public boolean getViewGridFilterState(int filter) {
        return !d_gridFiltersOff.get(filter);
    }

    /**
     * Created on the first call and added to the geometry root then, so the group appears only
     * once something asks for it; later calls return the same group.
     */
    public Composite getNewObstructionGroup() {
        if (d_newObstructionGroup == null) {
            d_newObstructionGroup = d_domain.getModel().newGroup("New Obstructions");
            d_domain.getModel().add(d_newObstructionGroup);
        }
        return d_newObstructionGroup;
    }
}
