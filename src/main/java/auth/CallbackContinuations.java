/*
 * Both factories map a finished bolts task onto a callback the same way. A fault becomes a cast
 * VpnResult error and a cancellation becomes the connect-canceled result. Only a normal completion
 * reaches the success path.
 */
package auth;

import app.vpn.CompletionCallback;
import app.vpn.TypedCallback;
import app.vpn.VpnResult;
import bolts.Continuation;
import bolts.Task;

/**
 * Turns a callback into the continuation that hands it a task's outcome.
 */
public final class CallbackContinuations {

    private CallbackContinuations() {
    }

    public static <T> Continuation<T, Object> forCallback(TypedCallback<T> callback) {
        return task -> {
            if (task.isFaulted()) {
                callback.onError(VpnResult.cast(task.getError()));
            } else if (task.isCancelled()) {
                callback.onError(VpnResult.vpnConnectCanceled());
            } else {
                callback.onSuccess(task.getResult());
            }
            // The continuation's own result is always null; it is used only for its effect on the
            // callback.
            return null;
        };
    }

    public static Continuation<Object, Object> forCallback(CompletionCallback callback) {
        return task -> {
            if (task.isFaulted()) {
                callback.onStatus(VpnResult.cast(task.getError()));
            } else if (task.isCancelled()) {
                callback.onStatus(VpnResult.vpnConnectCanceled());
            } else {
                // onDone gets no value, so the task's result is dropped here.
                callback.onDone();
            }
            return null;
        };
    }
}
