package app.vpn;

import unified.vpn.sdk.ConnectTask;

/**
 * Tells a start's callback how the start ended, logging a failure under the service's tag.
 */
public class ConnectCallbackAdapter implements ConnectionCallback2 {
    public final ConnectTask connectTask;
    public final ConnectionCallback2 callback;

    public ConnectCallbackAdapter(ConnectTask connectTask, ConnectionCallback2 callback) {
        this.connectTask = connectTask;
        this.callback = callback;
    }

    @Override
    public void onStatus(VpnResult error) {
        connectTask.logger.debug(null, "start failed: %s", error.getMessage());
        callback.onStatus(error);
    }

    @Override
    public void onDone() {
        callback.onDone();
    }
}
