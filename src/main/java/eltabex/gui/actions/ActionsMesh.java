/*
 * Builds, without running, one task that splits meshes along axis-aligned planes. Each mesh a
 * plane crosses is removed from its group, and clones carrying its box pieces are added back with
 * unique names. cut slices a box recursively. taskSplit queues the removal and the adds so they
 * run in that order.
 */
package eltabex.gui.actions;

import java.util.ArrayList;
import java.util.List;

import eltabex.domain.Composite;
import eltabex.domain.Grid;
import eltabex.domain.tasks.AddAutoRenameTask;

import thunderheadeng.geometry.Plane3d;
import thunderheadeng.geometry.objs.node.BoxNode;
import thunderheadeng.util.CompositeTask;
import thunderheadeng.util.Task;

/** Actions on meshes. */
public class ActionsMesh {

    public static class SplitMeshAction {

        /** Replaces each grid a plane cuts by its pieces; null if none is cut. */
        public static Task taskSplit(List<Grid> grids, List<Plane3d> planes, List<Composite> dependencies) {
            CompositeTask<List<Grid>> task = new CompositeTask<>(grids);
            boolean split = false;
            for (Grid grid : grids) {
                // A mesh's shape must be a BoxNode here, or the cast throws ClassCastException.
                List<BoxNode> pieces = cut((BoxNode) grid.getGeom(), planes);
                if (pieces.size() > 1) {
                    split = true;
                    // dependencies must line up with grids by index, as PyroMod.getDependencies
                    // returns; indexOf picks the first equal grid.
                    Composite parent = dependencies.get(grids.indexOf(grid));
                    // Removal is queued before the adds, so the original's name is free and the
                    // first piece takes it. Example: splitting Mesh into four beside Mesh-2 gives
                    // Mesh, Mesh-3, Mesh-4 and Mesh-5, all appended at the end of the group.
                    task.addTask(new Task() {
                        public void exec() {
                            parent.remove(grid);
                        }
                    });
                    for (BoxNode piece : pieces) {
                        Grid copy = (Grid) grid.clone();
                        copy.setGeom(piece);
                        task.addTask(new AddAutoRenameTask(parent, copy));
                    }
                }
            }
            // Null when no plane crosses the inside of any grid, so the caller can tell nothing
            // would change.
            return split ? task : null;
        }

        private static List<BoxNode> cut(BoxNode box, List<Plane3d> planes) {
            for (Plane3d plane : planes) {
                int axis = plane.axis();
                // The comparisons are strict, so a plane on a face or outside the box leaves it
                // whole. Example: a box with x from 0 to 2 and the plane x=2 gives one piece.
                if (box.min().get(axis) < plane.coord() && plane.coord() < box.max().get(axis)) {
                    // Copies, so the box's own corner lists are never changed.
                    List<Double> lowMax = new ArrayList<>(box.max());
                    List<Double> highMin = new ArrayList<>(box.min());
                    lowMax.set(axis, plane.coord());
                    highMin.set(axis, plane.coord());
                    // Both halves are cut again by every plane; the plane just used now lies on
                    // their faces and is skipped. Example: box x 0..2, z 0..1 with planes x=1 and
                    // z=0.5 gives four pieces, in the order low x low z, low x high z, high x low
                    // z, high x high z.
                    List<BoxNode> pieces = new ArrayList<>(cut(new BoxNode(box.min(), lowMax), planes));
                    pieces.addAll(cut(new BoxNode(highMin, box.max()), planes));
                    return pieces;
                }
            }
            return List.of(box);
        }
    }
}
