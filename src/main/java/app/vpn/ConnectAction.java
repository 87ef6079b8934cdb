package app.vpn;

import android.os.Bundle;

import unified.vpn.sdk.ConnectTask;

/**
 * Starts the connect only when the incoming task reports n(). Otherwise it returns that task
 * unchanged.
 */
public final class ConnectAction implements a4.i_2 {
    public final ConnectTask sdk;

    public final Bundle args;

    public final a4.d_2 options;

    public ConnectAction(ConnectTask sdk, Bundle args, a4.d_2 options) {
        this.sdk = sdk;
        this.args = args;
        this.options = options;
    }

    @Override
    public Object a(a4.k_2 it) {
        // The continuation runs on a4.k_2.i and forwards the connect result back onto the original
        // task.
        return it.n() ? sdk.connector.connect(args, options).g(new TaskForwardContinuation(it, 4), a4.k_2.i, null) : it;
    }
}
