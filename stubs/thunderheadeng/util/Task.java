/** Stand-in for thunderheadeng. */
package thunderheadeng.util;

public abstract class Task {
    public abstract void exec();
}
