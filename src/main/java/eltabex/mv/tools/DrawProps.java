/*
 * Holds the name the user sets for new objects and turns drawn shapes into model objects of a
 * given type. It first checks that the shape fits that type. It is also the display props object a
 * generic-shape tool hands to its listeners.
 */
package eltabex.mv.tools;

import java.util.stream.IntStream;

import eltabex.domain.Grid;
import eltabex.domain.IPyroGeomSrc;
import eltabex.domain.geom.Obstruction;
import eltabex.domain.output.PlanarSlice;
import eltabex.domain.output.VolumeSlice;

import thunderheadeng.geometry.Plane3d;
import thunderheadeng.geometry.objs.node.BoxNode;
import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.scene3d.geom.IPropsSrc;

/** The props the user edits: the name of new objects. */
public class DrawProps implements IPropsSrc {

    /**
     * Of these types, only MESH, OBSTRUCTION, SLICE and SLICE3D can pass finalizeGeom, so only
     * they can yield objects.
     */
    public enum ObjType {
        MESH, OBSTRUCTION, HOLE, VENT, ZONE, INIT_REGION, PART_CLOUD, SLICE, SLICE3D, POINT_DEVC,
        HVAC_DUCT, HVAC_NODE, MESH_SPLIT
    }

    private String d_name;

    public DrawProps(String name) {
        d_name = name;
    }

    public void setName(String name) {
        d_name = name;
    }

    /** Null when geom does not fit the type. */
    public IPyroGeomSrc newObject(ObjType type, IGeomNode geom) {
        // The fit check runs first, so only the four fitting types reach the switch, and default
        // only ever sees SLICE3D. Example: MESH with a box flat in z gives null, and SLICE with a
        // box gives null.
        return finalizeGeom(null, type, geom) == null ? null : switch (type) {
            case MESH -> new Grid(d_name, geom);
            case OBSTRUCTION -> new Obstruction(d_name, geom);
            case SLICE -> new PlanarSlice(d_name, geom);
            default -> new VolumeSlice(d_name, geom);
        };
    }

    /** obj if it has these props, else a new one with its geometry. */
    public IPyroGeomSrc updateObject(IPyroGeomSrc obj, ObjType type) {
        // Only the name is compared; a mismatch builds a new object, which is null if the shape no
        // longer fits type.
        return d_name.equals(obj.getName()) ? obj : newObject(type, obj.getGeom());
    }

    public IGeomNode finalizeGeom(IPyroGeomSrc src, ObjType type, IGeomNode geom) {
        boolean fits = switch (type) {
            case SLICE -> geom instanceof Plane3d;
            case OBSTRUCTION -> geom instanceof BoxNode;
            // Meshes and 3D slices need min strictly below max on all three axes, so
            // (0,0,0)-(1,1,0) fails; obstructions accept any box, even a flat one.
            case MESH, SLICE3D -> geom instanceof BoxNode box
                    && IntStream.range(0, 3).allMatch(axis -> box.min().get(axis) < box.max().get(axis));
            // Every other type, MESH_SPLIT included, never fits.
            default -> false;
        };
        return fits ? geom : null;
    }
}
