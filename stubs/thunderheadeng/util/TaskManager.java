/** Stand-in for thunderheadeng: runs tasks. */
package thunderheadeng.util;

public class TaskManager {
    public void exec(Task task, String name, int count) {
        task.exec();
    }
}
