/*
 * Sorts model objects into tree categories by class and maps each category to its root group in
 * the model.
 */
package eltabex.treeview;

import eltabex.PyroMod;
import eltabex.domain.Composite;
import eltabex.domain.Grid;
import eltabex.domain.geom.Obstruction;
import eltabex.domain.output.PlanarSlice;
import eltabex.domain.output.VolumeSlice;

/** The model tree's entry points. */
public enum TVEntryPoints {
    MESHES, GEOMETRY, SLICES, SLICES_3D, OTHER;

    public static TVEntryPoints ep(Object obj) {
        // A class matching none of the four, including groups, gives OTHER.
        return obj instanceof Grid ? MESHES : obj instanceof Obstruction ? GEOMETRY
                : obj instanceof PlanarSlice ? SLICES : obj instanceof VolumeSlice ? SLICES_3D : OTHER;
    }

    public Composite getCategoryRoot(PyroMod domain, Object obj) {
        // Indexed by ordinal, so the array must follow the constants' order; OTHER gives null, and
        // obstructions map to the whole geometry root.
        Composite[] roots = {domain.getGridList(), domain.getModel(), domain.getSlcfList(), domain.getSlcf3dList(), null};
        return roots[ordinal()];
    }
}
