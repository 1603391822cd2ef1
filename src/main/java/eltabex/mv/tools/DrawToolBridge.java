package eltabex.mv.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import eltabex.Intl;
import eltabex.PyroMod;
import eltabex.EltaBex;
import eltabex.domain.Composite;
import eltabex.domain.Grid;
import eltabex.domain.IPyroGeomSrc;
import eltabex.domain.IPyroObject;
import eltabex.domain.geom.GenericGeomSrc;
import eltabex.domain.geom.ModelComposite;
import eltabex.domain.output.PlanarSlice;
import eltabex.domain.output.VolumeSlice;
import eltabex.domain.tasks.AddAutoRenameTask;
import eltabex.domain.tasks.AddTask;
import eltabex.domain.tasks.SelectTask;
import eltabex.gui.actions.ActionsMesh;
import eltabex.mv.ModelView;
import eltabex.mv.displays.DisplayManager;
import eltabex.treeview.TVEntryPoints;
import eltabex.util.Util;

import thunderheadeng.geometry.Plane3d;
import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.gui.tool.Tool;
import thunderheadeng.gui.tool.ToolManager;
import thunderheadeng.scene3d.geom.IPropsSrc;
import thunderheadeng.util.CompositeTask;
import thunderheadeng.util.LinkedIdentityHashMap;
import thunderheadeng.util.Task;

/**
 * Configurator and mediator class between a ToolManager and the draw tools from within it.
 */
public class DrawToolBridge implements ADrawTool.Listener, ToolManager.ToolChangeListener {

    private final PyroMod d_domain;
    private final ModelView d_mv;
    private final DisplayManager d_dispMgr;
    private final ToolManager d_toolMgr;

    /**
     * Map from feature ids to created geometries. The geom sources are recorded here and
     * only contributed to the domain when the tool is finished.
     */
    private final Map<Integer, IPyroGeomSrc> d_geomMap;

    /**
     * Registers with a draw tool that is already active, because toolWillChanged only reports
     * later tool changes.
     */
    public DrawToolBridge(PyroMod domain, ModelView mv,
                          DisplayManager dispMgr, ToolManager tools) {
        d_domain = domain;
        d_mv = mv;
        d_dispMgr = dispMgr;
        d_toolMgr = tools;
        d_geomMap = new HashMap<>();

        Tool currTool = tools.getCurrentTool();
        if (currTool instanceof ADrawTool) {
            ((ADrawTool) currTool).addListener(this);
        }

        tools.addToolChangeListener(this);
    }

    @Override
    public void toolWillChanged(Tool oldTool, Tool newTool) {
        // Uncommitted previews of the outgoing tool are taken off the display and forgotten, so
        // the next tool starts with an empty map.
        if (oldTool instanceof ADrawTool) {
            d_dispMgr.remove(d_geomMap.values());
            d_geomMap.clear();
            ((ADrawTool) oldTool).removeListener(this);
        }
        if (newTool instanceof ADrawTool) {
            ((ADrawTool) newTool).addListener(this);
        }
    }

    @Override
    public void updateProps() {
        Tool tool = d_toolMgr.getCurrentTool();
        if (!(tool instanceof ADrawTool)) {
            return;
        }

        // Only model objects are refreshed from the edit props; generic sources keep the props
        // passed in with their geometry.
        DrawProps props = ((ADrawTool) d_toolMgr.getCurrentTool()).getProps();
        ToolMeta meta = getMeta();

        // no target object type to update against, skip
        if (meta == null || meta.objCreateType == null) {
            return;
        }

        for (Map.Entry<Integer, IPyroGeomSrc> entry : d_geomMap.entrySet()) {
            IPyroGeomSrc oldObj = entry.getValue();
            if (oldObj instanceof GenericGeomSrc) {
                continue;
            }

            // give current object we're editing to the props to get a possibly updated object
            IPyroGeomSrc newObj = props.updateObject(oldObj, meta.objCreateType);
            // When updateObject returns a different instance, the preview is swapped in place;
            // setValue does not change the map's structure, so iterating continues normally.
            if (newObj != oldObj) {
                // object replaced, swap it in the map and on dispMgr
                entry.setValue(newObj);
                d_dispMgr.remove(oldObj);
                d_dispMgr.add(newObj);
            }
        }
    }

    @Override
    public void updateGeom(int id, IGeomNode geom, IPropsSrc displayProps) {
        IPyroGeomSrc geomSrc = d_geomMap.get(id);
        // An entry is generic exactly when displayProps were supplied, so a mismatch in either
        // direction drops the old source and builds a new one of the right kind.
        if (geomSrc != null
                // remove if mismatch
                && (
                        (!(geomSrc instanceof GenericGeomSrc)
                                && displayProps != null)
                                || (geomSrc instanceof GenericGeomSrc
                                && displayProps == null)
                )
            ) {
            remove(id);
            geomSrc = null;
        }

        if (geomSrc == null) {
            // for generic obj, need props passed in, cannot query from edit props
            geomSrc = newGeomSrc(geom, displayProps);
            // No source is created, and nothing is displayed, when the tool has no object type to
            // create.
            if (geomSrc == null) {
                // no target object
                return;
            }

            // add to map and display
            d_geomMap.put(id, geomSrc);
            d_dispMgr.add(geomSrc);
        } else {
            updateGeomSrc(geomSrc, geom, displayProps);
            d_dispMgr.updateDisplays(geomSrc);
        }
    }

    /**
     * Create a new geometry object source given the specified geometry. For generic
     * types made on the fly, props are passed in, whereas for real model types
     * they need to be queried from the tool's props.
     * @param geom geometry to assign
     * @param displayProps props to configure geometry in render view to. specified if generic type
     */
    private IPyroGeomSrc newGeomSrc(IGeomNode geom, IPropsSrc displayProps) {
        if (displayProps != null) {
            return new GenericGeomSrc("", geom, displayProps);
        }

        ToolMeta meta = getMeta();

        // no target object type to create, definitely skip
        if (meta == null || meta.objCreateType == null) {
            return null;
        }

        DrawProps props = ((ADrawTool) d_toolMgr.getCurrentTool()).getProps();
        return props.newObject(meta.objCreateType, geom);
    }

    /**
     * Update a geometry source used in conjunction with a draw geometry tool
     * @param geomSrc the geometry source to update
     * @param geom the new geometry definition
     * @param displayProps display properties if GenericGeomSrc
     */
    private void updateGeomSrc(IPyroGeomSrc geomSrc, IGeomNode geom, IPropsSrc displayProps) {
        // A generic source only changes when new displayProps are supplied; any other source goes
        // through the props' finalizeGeom for its object type.
        if (geomSrc instanceof GenericGeomSrc && displayProps != null) {
            geomSrc.setGeom(geom.bakeIfRecommended());
            ((GenericGeomSrc) geomSrc).setDisplayProps(displayProps);
        } else {
            ToolMeta meta = getMeta();

            if (meta == null || meta.objCreateType == null) {
                return;
            }

            DrawProps props = ((ADrawTool) d_toolMgr.getCurrentTool()).getProps();
            geom = props.finalizeGeom(geomSrc, meta.objCreateType, geom);
            // A null from finalizeGeom leaves the existing geometry unchanged.
            if (geom != null) {
                geomSrc.setGeom(geom.bakeIfRecommended());
            }
        }
    }

    @Override
    public void remove(int id) {
        IPyroGeomSrc geomSrc = d_geomMap.remove(id);
        if (geomSrc != null) {
            d_dispMgr.remove(geomSrc);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void finish(boolean commit) {
        // A cancelled or empty draw adds nothing; the previews stay in the map until the tool
        // changes or the tool removes them.
        if (d_geomMap.isEmpty() || !commit) {
            return;
        }

        // MESH_SPLIT has no one-to-one mapping between source geometry and created
        // object, so it is handled separately
        if (getMeta().objCreateType == DrawProps.ObjType.MESH_SPLIT) {
            // Splits the selected meshes with the tool's planes instead of adding the drawn
            // geometry.
            finishMeshSplit();
        } else {
            // step 1: show all objects of that type
            showAllEntitiesOfObjectType(getMeta().objCreateType, true);

            // step 2: find all free-leaf geometries and group them by their root.
            List<IPyroGeomSrc> finalGeoms = new ArrayList<>(d_geomMap.size());
            Map<Composite, List<IPyroGeomSrc>> rootMap
                    = new LinkedIdentityHashMap<>();
            for (IPyroGeomSrc geom : d_geomMap.values()) {
                // The domain receives clones, so the previews held in the map and on the display
                // are never added to the model themselves.
                geom = geom.clone();

                // slices have to be unique
                if (geom instanceof PlanarSlice &&
                        !d_domain.getSlcfList().isUnique((PlanarSlice) geom)) {
                    // A single duplicate slice abandons the whole commit before any add task is
                    // built, so nothing is added or selected.
                    return;
                }
                if (geom instanceof VolumeSlice &&
                        !d_domain.getSlcf3dList().isUnique((VolumeSlice) geom)) {
                    return;
                }

                finalGeoms.add(geom);

                Object root = TVEntryPoints.ep(geom).getCategoryRoot(d_domain, geom);

                // special case for new obstructions, they go into the model view's
                // new obstruction group
                if (root instanceof ModelComposite) {
                    root = d_mv.getNewObstructionGroup();
                }

                // Geometries with a non-Composite root are still selected, but no add task is
                // created for them.
                if (root instanceof Composite) {
                    List<IPyroGeomSrc> list = rootMap.get(root);
                    if (list == null) {
                        list = new ArrayList<>();
                        rootMap.put((Composite) root, list);
                    }
                    list.add(geom);
                }
            }

            // step 3: create tasks to add geoms. Objects keyed by name need the AutoRename task, others don't
            List<Task> tasks = new ArrayList<>();
            for (Map.Entry<Composite, List<IPyroGeomSrc>> entry : rootMap.entrySet()) {
                List<IPyroGeomSrc> geoms = entry.getValue();
                IPyroObject obj = null;

                // One geometry under a root is added directly; several are wrapped in a new group
                // named after the first one.
                if (geoms.size() == 1) {
                    obj = geoms.get(0);
                } else if (geoms.size() > 1) {
                    // several geometries under one root, make a group
                    Composite group = entry.getKey().newGroup(Util.getName(geoms.get(0)));
                    group.addAll(geoms);
                    obj = group;
                }

                // Holds because each list is created with its first entry, so no list in rootMap
                // is empty.
                assert (obj != null);

                Composite parent = entry.getKey();
                if (Util.isKeyedByName(d_domain, obj)) {
                    tasks.add(new AddAutoRenameTask(parent, obj));
                } else {
                    tasks.add(new AddTask(entry.getKey(), obj));
                }
            }

            // step 4: execute the add tasks and select the new objects
            Task t = null;
            // A lone task is executed directly; several are wrapped in one CompositeTask so they
            // run as a single task.
            if (tasks.size() == 1) {
                t = tasks.get(0);
            } else {
                CompositeTask ct = new CompositeTask<>(d_domain);
                for (Task subTask : tasks) {
                    ct.addTask(subTask);
                }
                t = ct;
            }
            SelectTask selTask = new SelectTask(d_domain, finalGeoms);
            // The add runs inside the select task, so the new objects end up selected as part of
            // the same executed task.
            selTask.addTask(t);
            d_domain.getTaskManager().exec(selTask, Intl.intl("Add Object"), 1);
        }
    }

    /**
     * Turns on the view filter for the drawn object type, so newly added objects are not hidden.
     * SLICE and SLICE3D share a filter, as do HVAC_DUCT and HVAC_NODE; other types change no
     * filter.
     */
    private void showAllEntitiesOfObjectType(DrawProps.ObjType objectType, boolean visible) {
        ModelView mv = EltaBex.getApp().getModelView();
        if (objectType.equals(DrawProps.ObjType.MESH)) {
            mv.setViewGridFilterState(2, visible);
        } else if (objectType.equals(DrawProps.ObjType.OBSTRUCTION)) {
            mv.setViewFilterState(1, visible);
        } else if (objectType.equals(DrawProps.ObjType.HOLE)) {
            mv.setViewFilterState(2, visible);
        } else if (objectType.equals(DrawProps.ObjType.VENT)) {
            mv.setViewFilterState(3, visible);
        } else if (objectType.equals(DrawProps.ObjType.ZONE)) {
            mv.setViewFilterState(9, visible);
        } else if (objectType.equals(DrawProps.ObjType.INIT_REGION)) {
            mv.setViewFilterState(4, visible);
        } else if (objectType.equals(DrawProps.ObjType.PART_CLOUD)) {
            mv.setViewFilterState(5, visible);
        } else if (objectType.equals(DrawProps.ObjType.SLICE) ||
                   objectType.equals(DrawProps.ObjType.SLICE3D)) {
            mv.setViewFilterState(11, visible);
        } else if (objectType.equals(DrawProps.ObjType.POINT_DEVC)) {
            mv.setViewFilterState(6, visible);
        } else if (objectType.equals(DrawProps.ObjType.HVAC_DUCT) ||
            objectType.equals(DrawProps.ObjType.HVAC_NODE)) {
            mv.setViewFilterState(7, visible);
        }
    }

    /**
     * Returns null when the current tool's props carry no ToolMeta; callers treat that as having
     * no object type to create.
     */
    private ToolMeta getMeta() {
        Tool tool = d_toolMgr.getCurrentTool();
        Object meta = d_toolMgr.getProps(tool).meta;
        return meta instanceof ToolMeta ? (ToolMeta) meta : null;
    }

    @SuppressWarnings("unchecked")
    private void finishMeshSplit() {
        PyroMod pyMod = EltaBex.getApp().getMediator();

        // Assumes the MESH_SPLIT type is only set on a DrawPlaneGeomTool.
        DrawPlaneGeomTool tool = (DrawPlaneGeomTool) d_toolMgr.getCurrentTool();
        List<Plane3d> planes = tool.getPlanes();
        List<Grid> grids = new ArrayList<>( pyMod.getSelectionModel().flatten(
                Grid.class ));
        Task task = ActionsMesh.SplitMeshAction.taskSplit(grids, planes,
                pyMod.getDependencies(grids) );

        // A null task means there is no split to perform, so nothing is executed.
        if (task != null) {
            pyMod.getTaskManager().exec(task, Intl.intl("Split Meshes"), 1);
        }
    }
}
