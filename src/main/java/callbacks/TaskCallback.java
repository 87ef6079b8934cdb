package callbacks;

import app.vpn.TypedCallback;
import app.vpn.VpnResult;
import bolts.TaskCompletionSource;

/**
 * A callback that completes its task: a result sets the task's result, an error its error.
 */
public class TaskCallback<T> extends TaskCompletionSource<T> implements TypedCallback<T> {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(T result) {
        // trySet keeps the first outcome, so later calls to either method are ignored.
        trySetResult(result);
    }

    @Override
    public void onError(VpnResult error) {
        trySetError(error);
    }
}
