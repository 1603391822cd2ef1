/*
 * A task that appends one object to the end of a group's children when run; building it changes
 * nothing.
 */
package eltabex.domain.tasks;

import eltabex.domain.Composite;
import eltabex.domain.IPyroObject;

import thunderheadeng.util.Task;

/** Adds an object to a group. */
public class AddTask extends Task {

    protected final Composite d_parent;
    protected final IPyroObject d_obj;

    public AddTask(Composite parent, IPyroObject obj) {
        d_parent = parent;
        d_obj = obj;
    }

    public void exec() {
        d_parent.add(d_obj);
    }
}
