package app.vpn;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * Mirrors a finished task into a completion source: its error, its cancel or its result (ResultTask
 * kind 0 does the same).
 */
public final class ResultForwarder implements Continuation {
    public final TaskCompletionSource source;

    public ResultForwarder(TaskCompletionSource source, int kind) {
        this.source = source;
    }

    @Override
    public Object then(Task task) {
        if (task.isFaulted()) {
            source.setError(task.getError());
        } else if (task.isCancelled()) {
            source.setCancelled();
        } else {
            source.setResult(task.getResult());
        }
        return null;
    }
}
