/*
 * Small helpers on model objects: a name getter and a test for whether an object is keyed by name.
 */
package eltabex.util;

import eltabex.PyroMod;
import eltabex.domain.Composite;
import eltabex.domain.Grid;
import eltabex.domain.IPyroObject;
import eltabex.domain.geom.Obstruction;

/** Helpers on model objects. */
public class Util {

    public static String getName(IPyroObject obj) {
        return obj.getName();
    }

    public static boolean isKeyedByName(PyroMod domain, IPyroObject obj) {
        // Groups count by their first child, recursively: a group starting with a Grid is true, a
        // group of slices false, and an empty group makes get(0) throw IndexOutOfBoundsException.
        return obj instanceof Grid || obj instanceof Obstruction
                || obj instanceof Composite group && isKeyedByName(domain, group.getChildren().get(0));
    }
}
