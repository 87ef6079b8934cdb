/*
 * Wraps a session state and its error so that running call copies both into the
 * VpnStateController's public fields and returns null. The writes happen on whatever thread runs
 * the callable.
 */
package tasks;

import java.util.concurrent.Callable;

import app.vpn.VpnResult;
import unified.vpn.sdk.SessionState;
import unified.vpn.sdk.VpnStateController;

/**
 * Hands a session state, with the error that came with it, to the state controller.
 */
public final class SessionUpdateCallable implements Callable<Object> {
    public final VpnStateController controller;
    public final SessionState state;
    public final VpnResult error;
    public final int kind;

    public SessionUpdateCallable(VpnStateController controller, SessionState state, VpnResult error, int kind) {
        this.controller = controller;
        this.state = state;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public Object call() {
        controller.state = state;
        controller.error = error;
        return null;
    }
}
