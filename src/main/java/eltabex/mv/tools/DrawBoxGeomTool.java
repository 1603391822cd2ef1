/*
 * A draw tool for boxes whose shapes reach listeners without display props.
 */
package eltabex.mv.tools;

/** The user draws boxes. */
public class DrawBoxGeomTool extends ADrawTool {

    public DrawBoxGeomTool(String name) {
        super(name, false);
    }
}
