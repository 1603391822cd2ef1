/*
 * A named, ordered group of model objects that can nest other groups. getChildren hands out the
 * live list, so callers' changes reach the group. flatten walks the tree depth-first, and isUnique
 * uses it to compare shapes across the whole tree.
 */
package eltabex.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A named group of objects. */
public class Composite implements IPyroObject {

    private String d_name;
    private final List<IPyroObject> d_children = new ArrayList<>();

    public Composite(String name) {
        d_name = name;
    }

    public String getName() {
        return d_name;
    }

    public void setName(String name) {
        d_name = name;
    }

    public void add(IPyroObject obj) {
        d_children.add(obj);
    }

    public void remove(IPyroObject obj) {
        d_children.remove(obj);
    }

    public void addAll(Collection<? extends IPyroObject> objs) {
        d_children.addAll(objs);
    }

    public List<IPyroObject> getChildren() {
        return d_children;
    }

    /**
     * The new group is not added anywhere; callers must add it, as ModelView does with the
     * obstruction group.
     */
    public Composite newGroup(String name) {
        return new Composite(name);
    }

    /** The objects of the type here and at any depth. */
    public <T> List<T> flatten(Class<T> type) {
        // The group itself comes first when it matches, then each child in order, recursing into
        // nested groups. Example: Meshes holding [g holding [a, b], c] gives [a, b, c] for Grid
        // and [Meshes, g] for Composite.
        List<T> found = new ArrayList<>(type.isInstance(this) ? List.of(type.cast(this)) : List.of());
        for (IPyroObject child : d_children) {
            found.addAll(child instanceof Composite group ? group.flatten(type)
                    : type.isInstance(child) ? List.of(type.cast(child)) : List.of());
        }
        return found;
    }

    public boolean isUnique(IPyroGeomSrc src) {
        // Compares shapes with equals; if src is itself in this tree it matches its own shape, so
        // the result is false.
        return flatten(IPyroGeomSrc.class).stream().noneMatch(o -> o.getGeom().equals(src.getGeom()));
    }
}
