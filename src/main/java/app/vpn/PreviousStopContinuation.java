/*
 * Decides what follows a previous VPN stop. A faulted stop is passed through. A stop that left the
 * state PAUSED without cancellation stops the guard and restarts the VPN. A cancelled stop fails
 * with stop-canceled. Otherwise the pending request is cleared, the guard reset and the state set
 * to IDLE.
 */
package app.vpn;

import java.util.Objects;

import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.ConnectionGuard;

public final class PreviousStopContinuation implements bolts.Continuation {
    public final ConnectTask connectTask;
    public final boolean canceled;
    public final String reason;
    public final CompletionCallback callback;
    public final Exception error;

    public PreviousStopContinuation(ConnectTask connectTask, boolean canceled, String reason, CompletionCallback callback, Exception error) {
        this.connectTask = connectTask;
        this.canceled = canceled;
        this.reason = reason;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final Object then(bolts.Task task) {
        ConnectTask connectTask = this.connectTask;
        boolean canceled = this.canceled;
        String reason = this.reason;
        CompletionCallback callback = this.callback;
        Exception error = this.error;
        TaggedLogger taggedLogger = connectTask.logger;
        taggedLogger.debug(null, "Previous stop complete with error: %s", task.getError());
        if (task.isFaulted()) {
            return task;
        }
        VpnState state = connectTask.stateSource.getState();
        connectTask.logger.debug(null, "Previous stop completed in state %s", state);
        // For example, PAUSED with canceled false restarts the VPN using the stored reason,
        // callback and error. Any state with canceled true falls to the stop-canceled error.
        if (state == VpnState.PAUSED && !canceled) {
            ConnectionGuard connectionGuard = connectTask.connectionGuard;
            Objects.requireNonNull(connectionGuard, (String) null);
            connectionGuard.stop(true);
            connectTask.pendingRequest = null;
            // pendingRequest is cleared first, so the restart begins without a pending request.
            return connectTask.startVpn(reason, callback, error, false);
        } else if (canceled) {
            return bolts.Task.forError(VpnResult.vpnStopCanceled());
        } else {
            connectTask.pendingRequest = null;
            ConnectionGuard connectionGuard2 = connectTask.connectionGuard;
            Objects.requireNonNull(connectionGuard2, (String) null);
            connectionGuard2.reset();
            connectTask.changeState(VpnState.IDLE, false);
            // The successful stop task itself is returned, so the next step sees the stop's own
            // result.
            return task;
        }
    }
}
