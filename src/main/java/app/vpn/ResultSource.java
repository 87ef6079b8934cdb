package app.vpn;

import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * A callback whose outcome completes a task: done gives a result, a status gives the error.
 */
public class ResultSource implements CompletionCallback {
    private final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

    public Task<Void> getTask() {
        return source.getTask();
    }

    @Override
    public void onStatus(VpnResult error) {
        // The first outcome wins; later onDone or onStatus calls are ignored.
        source.trySetError(error);
    }

    @Override
    public void onDone() {
        source.trySetResult(null);
    }
}
