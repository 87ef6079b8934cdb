package callbacks;

import bolts.TaskCompletionSource;

/**
 * A callback whose task completes when it is answered.
 */
public class TaskCallback<T> extends TaskCompletionSource<T> {

    public TaskCallback(int kind) {
    }
}
