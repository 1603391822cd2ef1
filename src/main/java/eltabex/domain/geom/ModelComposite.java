/*
 * The group type for the geometry root; it adds nothing to Composite.
 */
package eltabex.domain.geom;

import eltabex.domain.Composite;

/** The root of the geometry. */
public class ModelComposite extends Composite {

    public ModelComposite(String name) {
        super(name);
    }
}
