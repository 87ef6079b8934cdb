package tasks;

import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * A task completion source whose task is read as a field.
 */
public class TaskSource<T> extends TaskCompletionSource<T> {
    /**
     * Set once when the source is built; it is the task this source completes.
     */
    public final Task<T> task = getTask();

    public TaskSource(int kind) {
    }
}
