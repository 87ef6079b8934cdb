/*
 * Fails a pending bolts task when the remote binder dies: binderDied puts a
 * ServiceBindFailedException on the shared completion source.
 */
package app.vpn;

import android.os.IBinder;

import bolts.TaskCompletionSource;
import unified.vpn.sdk.ServiceBindFailedException;

public final class BinderDeathListener implements IBinder.DeathRecipient {

    public final TaskCompletionSource callback;

    public BinderDeathListener(TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public void binderDied() {
        // trySetError does nothing if the task has already finished, so a death after a completed
        // bind is ignored.
        callback.trySetError(new ServiceBindFailedException());
    }
}
