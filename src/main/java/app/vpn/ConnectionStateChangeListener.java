/*
 * Callback that receives the new VpnState after a recorded state change. If the change left
 * CONNECTED and the new state is IDLE, it refreshes the core's remote config loader and handles
 * the completion on the UI thread with a StateContinuation.
 */
package app.vpn;

import bolts.Task;

import unified.vpn.sdk.ConnectionWatcher;
import unified.vpn.sdk.StateChangeEvent;
import unified.vpn.sdk.UnifiedCore;

public class ConnectionStateChangeListener implements TypedCallback {

    public final ConnectionWatcher service;
    public final StateChangeEvent change;

    public ConnectionStateChangeListener(ConnectionWatcher service, StateChangeEvent change) {
        this.service = service;
        this.change = change;
    }

    @Override
    public void onSuccess(Object result) {
        VpnState toVpnState = (VpnState) result;
        if (change.state.first == VpnState.CONNECTED && toVpnState == VpnState.IDLE) {
            UnifiedCore instance = UnifiedCore.getInstance();
            instance.remoteLoader.refresh().continueWith(new StateContinuation(this, 2), Task.UI_THREAD_EXECUTOR, null);
        }

    }

    /**
     * Errors are ignored, so no refresh happens on failure.
     */
    @Override
    public void onError(VpnResult result) {

    }

}
