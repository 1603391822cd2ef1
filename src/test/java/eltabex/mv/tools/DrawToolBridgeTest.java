/*
 * Tests the draw tools end to end, each against a fresh application. Tools are made current and
 * fed shapes, and the test then checks the shown map and the model trees. The shown map is the
 * display manager's live map, so it reflects every later change.
 */
package eltabex.mv.tools;

import static eltabex.mv.tools.DrawProps.ObjType.*;
import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import eltabex.EltaBex;
import eltabex.PyroMod;
import eltabex.domain.IPyroGeomSrc;
import eltabex.mv.ModelView;

import thunderheadeng.geometry.Plane3d;
import thunderheadeng.geometry.objs.node.BoxNode;
import thunderheadeng.geometry.objs.node.IGeomNode;

public class DrawToolBridgeTest {

    /**
     * Must be initialized first: field initializers run in order, and the next field reads the app
     * this constructor registers.
     */
    private final ModelView d_mv = new EltaBex().getModelView();
    private final PyroMod d_domain = EltaBex.getApp().getMediator();
    private final Map<IPyroGeomSrc, IGeomNode> d_shown = d_mv.getDisplayManager().getShown();

    /**
     * Makes the tool current before drawing, as a user would, and returns it so tests can redraw,
     * erase or finish.
     */
    private ADrawTool use(DrawProps.ObjType type, IGeomNode... shapes) {
        d_mv.getToolManager().setCurrentTool(d_mv.getTool(type));
        List.of(shapes).forEach(d_mv.getTool(type)::draw);
        return d_mv.getTool(type);
    }

    /**
     * A box from the origin sized x by 1 by z; a z of 0 gives a flat box.
     */
    private static BoxNode box(double x, double z) {
        return new BoxNode(List.of(0.0, 0.0, 0.0), List.of(x, 1.0, z));
    }

    private String meshes() {
        // Names of all geometry objects under Meshes, depth-first, as a string such as [Mesh,
        // Mesh-2].
        return d_domain.getGridList().flatten(IPyroGeomSrc.class).stream().map(IPyroGeomSrc::getName).toList() + "";
    }

    @Test
    public void previewFollowsTheShapeWhileItHasVolume() {
        var tool = use(MESH, box(1, 0), box(1, 1));
        tool.redraw(1, box(2, 1));
        tool.redraw(1, box(3, 0));
        // A shape without volume is never listed: box(1, 0) is absent, and the later flat redraw
        // leaves box(2, 1) shown.
        assertEquals(List.of(box(2, 1)), List.copyOf(d_shown.values()));
        tool.erase(1);
        // Erasing the only shown shape empties the map.
        assertEquals(Map.of(), d_shown);
    }

    @Test
    public void editedPropsRebuildThePreviews() {
        var tool = use(MESH, box(1, 1));
        tool.getProps().setName("Room");
        tool.propsChanged();
        // After a props change, the shown object carries the new name.
        assertEquals("Room", d_shown.keySet().iterator().next().getName());
    }

    @Test
    public void switchingToolTakesOffThePreviews() {
        var mesh = use(MESH, box(1, 1));
        use(SLICE, new Plane3d(0, 0.5));
        mesh.draw(box(2, 1));
        // Switching to the slice tool removes the mesh previews, and the mesh tool's later draw is
        // not shown.
        assertEquals(List.of(new Plane3d(0, 0.5)), List.copyOf(d_shown.values()));
    }

    @Test
    public void commitAddsRenamedSelectedObjectsOnce() {
        use(OBSTRUCTION, box(1, 1)).finish(true);
        // Hides grid filter 2 before the mesh commits; the assertion expects it to be visible
        // again afterwards.
        d_mv.setViewGridFilterState(2, false);
        use(MESH, box(1, 1), box(2, 1)).finish(true);
        use(MESH, box(1, 1)).finish(true);
        for (boolean commit : new boolean[] {false, true, true}) {
            use(SLICE, new Plane3d(0, 0.5)).finish(commit);
        }
        // Three meshes are named uniquely in commit order but are only two direct children of
        // Meshes, so some sit in a nested group. Exactly one obstruction lands in the new
        // obstruction group. The selection left by the last committed slice must equal the whole
        // slice list.
        assertEquals(List.of("[Mesh, Mesh-2, Mesh-3]", 2, true, 1, d_domain.getSlcfList().getChildren()),
                List.of(meshes(), d_domain.getGridList().getChildren().size(), d_mv.getViewGridFilterState(2),
                        d_mv.getNewObstructionGroup().getChildren().size(), d_domain.getSelectionModel().getSelection()));
    }

    @Test
    public void splitReplacesTheSelectedMeshByItsPieces() {
        use(MESH, box(2, 1), box(1, 1)).finish(true);
        // The plane x=2 lies on the wider mesh's face and outside the narrower one, so nothing is
        // split and the names stay.
        use(MESH_SPLIT, new Plane3d(0, 2)).finish(true);
        assertEquals("[Mesh, Mesh-2]", meshes());
        use(MESH_SPLIT, new Plane3d(0, 1), new Plane3d(2, 0.5)).finish(true);
        // Both meshes were cut: the 2-wide one into four by x=1 and z=0.5, the 1-wide one into two
        // by z=0.5 only, since x=1 lies on its face.
        assertEquals("[Mesh, Mesh-3, Mesh-4, Mesh-5, Mesh-2, Mesh-2-2]", meshes());
        // The first piece is the low-x, low-z quarter, in the order cut produces.
        assertEquals(box(1, 0.5), d_domain.getGridList().flatten(IPyroGeomSrc.class).get(0).getGeom());
    }
}
