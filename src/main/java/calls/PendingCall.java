package calls;

import app.vpn.TypedCallback;
import app.vpn.VpnResult;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * The callback of a queued request: its answer or its error ends the task.
 */
public class PendingCall<T> implements TypedCallback<T> {
    public final int kind;
    /**
     * One task per callback: task() always returns this same task.
     */
    private final TaskCompletionSource<T> completion = new TaskCompletionSource<>();

    public PendingCall(int kind) {
        this.kind = kind;
    }

    public Task<T> task() {
        return completion.getTask();
    }

    @Override
    public void onSuccess(T result) {
        // Only the first of onSuccess or onError counts; later calls are ignored.
        completion.trySetResult(result);
    }

    @Override
    public void onError(VpnResult error) {
        completion.trySetError(error);
    }
}
