package app.vpn;

import android.os.Bundle;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.ConnectTask;

/** Last step of a start: a failed start leaves the service IDLE, a cancelled one the state its stop set; a done one is logged with its credentials. */
public final class CompletionStep implements Continuation {
    public final ConnectTask service;
    public final Bundle extras;
    public final String serverProtocol;
    public final Capture credentials;

    public CompletionStep(ConnectTask service, Bundle extras, String serverProtocol, Capture credentials) {
        this.service = service;
        this.extras = extras;
        this.serverProtocol = serverProtocol;
        this.credentials = credentials;
    }

    @Override
    public Object then(Task task) {
        // A fault resets the service to IDLE.
        if (task.isFaulted()) {
            service.changeState(VpnState.IDLE, false);
        } else if (!task.isCancelled()) {
            service.logger.debug(null, "Started %s with %s", serverProtocol, credentials.get());
        }
        // The task itself is returned, so later steps can still read its fault or cancellation.
        return task;
    }
}
