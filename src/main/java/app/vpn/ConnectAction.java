package app.vpn;

import android.os.Bundle;

import unified.vpn.sdk.ConnectTask;

/**
 * Starts the connect only when the incoming task reports n(). Otherwise it returns that task
 * unchanged.
 */
public final class ConnectAction implements bolts.Continuation {
    public final ConnectTask sdk;

    public final Bundle args;

    public final bolts.CancellationToken options;

    public ConnectAction(ConnectTask sdk, Bundle args, bolts.CancellationToken options) {
        this.sdk = sdk;
        this.args = args;
        this.options = options;
    }

    @Override
    public Object then(bolts.Task it) {
        // The continuation runs on bolts.Task.i and forwards the connect result back onto the original
        // task.
        return it.isFaulted() ? sdk.connector.connect(args, options).continueWithTask(new TaskForwardContinuation(it, 4)) : it;
    }
}
