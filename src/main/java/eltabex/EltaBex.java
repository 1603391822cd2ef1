/*
 * Builds the model and then a view over it, and keeps the last instance built in a static field so
 * any code can reach both through getApp.
 */
package eltabex;

import eltabex.mv.ModelView;

/** The application. */
public class EltaBex {

    private static EltaBex s_app;

    private final PyroMod d_domain;
    private final ModelView d_modelView;

    public EltaBex() {
        // Set before the view is built, so getApp() already returns this app while the view's
        // constructor runs.
        s_app = this;
        d_domain = new PyroMod();
        d_modelView = new ModelView(d_domain);
    }

    public static EltaBex getApp() {
        return s_app;
    }

    public PyroMod getMediator() {
        return d_domain;
    }

    public ModelView getModelView() {
        return d_modelView;
    }
}
