/*
 * Holds the selection as an immutable copy, so later changes to the caller's list do not reach it.
 */
package eltabex.domain;

import java.util.List;

/** The selected objects. */
public class SelectionModel {

    private List<IPyroObject> d_selection = List.of();

    public void setSelection(List<? extends IPyroObject> selection) {
        d_selection = List.copyOf(selection);
    }

    public List<IPyroObject> getSelection() {
        return d_selection;
    }

    public <T> List<T> flatten(Class<T> type) {
        // Wraps the selection in a temporary unnamed group so Composite.flatten can search the
        // selected objects and everything inside selected groups.
        Composite all = new Composite("");
        all.addAll(d_selection);
        return all.flatten(type);
    }
}
