/*
 * Drives the draw tools the way a user would, against one application it builds first. Each draw
 * call makes a tool current, draws every given shape, and prints what is shown. It then commits
 * with finish(true) and prints the mesh, model and slice trees with the current selection. After
 * meshes, an obstruction and slices, the first mesh is selected and a split plane is drawn.
 */
import java.util.List;

import eltabex.EltaBex;
import eltabex.domain.Composite;
import eltabex.domain.IPyroGeomSrc;
import eltabex.domain.IPyroObject;
import eltabex.mv.tools.DrawProps.ObjType;

import thunderheadeng.geometry.Plane3d;
import thunderheadeng.geometry.objs.node.BoxNode;
import thunderheadeng.geometry.objs.node.IGeomNode;

/** Plays a user at the draw tools. */
public class DrawExample {

    public static void main(String[] args) {
        // Must run before any draw call, because the constructor registers this app and draw
        // reaches it through EltaBex.getApp().
        var domain = new EltaBex().getMediator();
        draw(ObjType.MESH, box(0, 2), box(2, 4));
        draw(ObjType.OBSTRUCTION, box(1, 3));
        draw(ObjType.SLICE, new Plane3d(2, 0.5), new Plane3d(0, 1));
        draw(ObjType.SLICE, new Plane3d(2, 0.5));
        // Selects the first geometry object found depth-first under Meshes, so the split drawn
        // next has a selection.
        domain.getSelectionModel().setSelection(domain.getGridList().flatten(IPyroGeomSrc.class).subList(0, 1));
        draw(ObjType.MESH_SPLIT, new Plane3d(0, 1));
    }

    static BoxNode box(double x0, double x1) {
        return new BoxNode(List.of(x0, 0.0, 0.0), List.of(x1, 1.0, 1.0));
    }

    static void draw(ObjType type, IGeomNode... shapes) {
        var mv = EltaBex.getApp().getModelView();
        var domain = EltaBex.getApp().getMediator();
        var tool = mv.getTool(type);
        mv.getToolManager().setCurrentTool(tool);
        List.of(shapes).forEach(tool::draw);
        // Printed before finish, while the tool still holds its shapes; finish erases them all.
        System.out.println("== " + type + ", shown: " + mv.getDisplayManager().getShown().values());
        tool.finish(true);
        List.of(domain.getGridList(), domain.getModel(), domain.getSlcfList()).forEach(root -> print(root, ""));
        domain.getSelectionModel().getSelection().forEach(obj -> print(obj, "selected: "));
    }

    static void print(IPyroObject obj, String indent) {
        // Only objects with a shape get it appended; groups then recurse with two more spaces of
        // indent.
        System.out.println(indent + obj.getName() + (obj instanceof IPyroGeomSrc src ? " " + src.getGeom() : ""));
        if (obj instanceof Composite group) {
            group.getChildren().forEach(child -> print(child, indent + "  "));
        }
    }
}
