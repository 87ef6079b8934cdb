package app.vpn;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.ConnectTask;

/** Ends the start as cancelled once its token is cancelled; otherwise passes the task on. */
public final class CancellableStep implements Continuation {
    public final ConnectTask service;
    public final CancellationToken token;
    public final int kind;

    public CancellableStep(ConnectTask service, CancellationToken token, int kind) {
        this.service = service;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        // Checked once, when this step runs; a cancel that comes later does not affect the task
        // passed on.
        if (token.isCancellationRequested()) {
            service.logger.debug(null, "Start cancelled");
            return Task.cancelled();
        }
        return task;
    }
}
