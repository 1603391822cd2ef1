/** Stand-in for thunderheadeng: runs its tasks in order. */
package thunderheadeng.util;

import java.util.ArrayList;
import java.util.List;

public class CompositeTask<T> extends Task {
    private final List<Task> d_tasks = new ArrayList<>();

    public CompositeTask(T context) {
    }

    public void addTask(Task task) {
        d_tasks.add(task);
    }

    public void exec() {
        d_tasks.forEach(Task::exec);
    }
}
