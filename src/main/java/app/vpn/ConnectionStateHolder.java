/*
 * Bridges the completion callback to a bolts Task: getFuture() hands out the task, onStatus fails
 * it with the reported VpnResult as its error, and onDone completes it with null.
 */
package app.vpn;

import androidx.annotation.NonNull;

public class ConnectionStateHolder implements CompletionCallback {

    public final bolts.TaskCompletionSource deferred;

    public ConnectionStateHolder() {
        deferred = new bolts.TaskCompletionSource();
    }

    public bolts.Task<Void> getFuture() {
        return (bolts.Task) deferred.getTask();
    }

    @Override
    public void onStatus(@NonNull VpnResult state) {
        deferred.setError(state);
    }

    @Override
    public void onDone() {
        deferred.setResult(null);
    }
}
