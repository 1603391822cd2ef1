/*
 * A draw tool for planes; the caller chooses whether its shapes carry display props.
 */
package eltabex.mv.tools;

import java.util.List;

import thunderheadeng.geometry.Plane3d;

/** The user places planes. */
public class DrawPlaneGeomTool extends ADrawTool {

    public DrawPlaneGeomTool(String name, boolean genericShapes) {
        super(name, genericShapes);
    }

    public List<Plane3d> getPlanes() {
        // The shapes in drawing order; throws ClassCastException if any shape drawn with this tool
        // is not a Plane3d.
        return d_shapes.values().stream().map(Plane3d.class::cast).toList();
    }
}
