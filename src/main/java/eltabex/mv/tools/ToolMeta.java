/*
 * Pairs a draw tool with the object type it creates when registered with the tool manager.
 */
package eltabex.mv.tools;

/** The type a draw tool creates. */
public class ToolMeta {

    public final DrawProps.ObjType objCreateType;

    public ToolMeta(DrawProps.ObjType objCreateType) {
        this.objCreateType = objCreateType;
    }
}
