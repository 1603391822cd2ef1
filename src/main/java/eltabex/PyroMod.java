/*
 * Holds one model's roots (groups for meshes, geometry, slices and 3D slices), its task manager
 * and its selection. All are created once per instance, and the getters hand out the same objects
 * for others to change in place. getDependencies maps meshes to the groups holding them, in the
 * index-aligned form the split action reads.
 */
package eltabex;

import java.util.List;

import eltabex.domain.Composite;
import eltabex.domain.Grid;
import eltabex.domain.SelectionModel;
import eltabex.domain.geom.ModelComposite;

import thunderheadeng.util.TaskManager;

/** The model. */
public class PyroMod {

    private final Composite d_gridList = new Composite("Meshes");
    private final ModelComposite d_model = new ModelComposite("Model");
    private final Composite d_slcfList = new Composite("Slices");
    private final Composite d_slcf3dList = new Composite("3D Slices");
    private final TaskManager d_taskMgr = new TaskManager();
    private final SelectionModel d_selection = new SelectionModel();

    public Composite getGridList() {
        return d_gridList;
    }

    public ModelComposite getModel() {
        return d_model;
    }

    public Composite getSlcfList() {
        return d_slcfList;
    }

    public Composite getSlcf3dList() {
        return d_slcf3dList;
    }

    public TaskManager getTaskManager() {
        return d_taskMgr;
    }

    public SelectionModel getSelectionModel() {
        return d_selection;
    }

    /** Each mesh's group, in order. */
    public List<Composite> getDependencies(List<Grid> grids) {
        // Includes Meshes itself, since flatten lists the root when it matches Composite.
        List<Composite> groups = d_gridList.flatten(Composite.class);
        // Keeps the input order and size, so index i of the result belongs to grids.get(i); a mesh
        // found in no group maps to null. Example: with m1 directly under Meshes and m2 in group
        // g, [m2, m1] gives [g, Meshes].
        return grids.stream().map(g -> groups.stream().filter(c -> c.getChildren().contains(g)).findAny().orElse(null)).toList();
    }
}
