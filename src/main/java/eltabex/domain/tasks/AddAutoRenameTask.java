/*
 * Before adding, renames the object, or each child of a group, until its name differs from every
 * name used by objects of the same class under its category root. It then hands the add to
 * AddTask. Names are checked when the task runs, not when it is built, so earlier tasks in the
 * same composite count.
 */
package eltabex.domain.tasks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import eltabex.EltaBex;
import eltabex.domain.Composite;
import eltabex.domain.IPyroObject;
import eltabex.treeview.TVEntryPoints;

/** Adds obj, or a group, after naming each apart from its class. */
public class AddAutoRenameTask extends AddTask {

    public AddAutoRenameTask(Composite parent, IPyroObject obj) {
        super(parent, obj);
    }

    public void exec() {
        Set<String> taken = new HashSet<>();
        // For a group only the children are renamed, not the group itself.
        for (IPyroObject obj : d_obj instanceof Composite group ? group.getChildren() : List.of(d_obj)) {
            // The taken set persists across children, so two children sharing a name in one group
            // also get different names.
            TVEntryPoints.ep(obj).getCategoryRoot(EltaBex.getApp().getMediator(), obj)
                    .flatten(obj.getClass()).forEach(o -> taken.add(o.getName()));
            String name = obj.getName();
            // Tries the name, then name-2, name-3 and so on, always suffixing the original name.
            // Example: with Mesh and Mesh-2 taken, Mesh becomes Mesh-3, and Mesh-2 becomes
            // Mesh-2-2. add returns false while a name is taken and records the one finally
            // chosen.
            for (int n = 2; !taken.add(name); n++) {
                name = obj.getName() + "-" + n;
            }
            obj.setName(name);
        }
        super.exec();
    }
}
