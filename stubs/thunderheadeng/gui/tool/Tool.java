/** Stand-in for thunderheadeng. */
package thunderheadeng.gui.tool;

public interface Tool {
}
