/*
 * A composite task that runs its added tasks in order and only then sets the selection. The
 * objects it selects can therefore be ones those tasks have just added.
 */
package eltabex.domain.tasks;

import java.util.List;

import eltabex.PyroMod;
import eltabex.domain.IPyroObject;

import thunderheadeng.util.CompositeTask;

/** Runs its tasks, then selects. */
public class SelectTask extends CompositeTask<PyroMod> {

    private final PyroMod d_domain;
    private final List<? extends IPyroObject> d_objects;

    public SelectTask(PyroMod domain, List<? extends IPyroObject> objects) {
        super(domain);
        d_domain = domain;
        d_objects = objects;
    }

    public void exec() {
        super.exec();
        // The list is copied into the selection at run time, so changes made to it before exec
        // still count.
        d_domain.getSelectionModel().setSelection(d_objects);
    }
}
