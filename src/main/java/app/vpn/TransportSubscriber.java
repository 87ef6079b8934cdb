/*
 * Callable that moves a connect task into the CONNECTING_VPN state, stores the credentials payload
 * on the task's info, and registers the task's transport listener and S2C listener. It returns
 * null; its only effects are these changes to the connect task.
 */
package app.vpn;

import java.util.Objects;
import java.util.concurrent.Callable;

import unified.vpn.sdk.ConnectTask;

public final class TransportSubscriber implements Callable {
    public final ConnectTask connectTask;
    public final CredentialsResult credentialsResult;

    public TransportSubscriber(ConnectTask connectTask, CredentialsResult credentialsResult) {
        this.connectTask = connectTask;
        this.credentialsResult = credentialsResult;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The state change and the payload come first, so both are in place before the transport
        // listener is registered.
        connectTask.changeState(VpnState.CONNECTING_VPN, false);
        connectTask.info.payload = credentialsResult.payload;
        connectTask.logger.debug((Throwable) null, "subscribeToTransport");
        VpnTransport vpnTransport = connectTask.vpnTransport;
        Objects.requireNonNull(vpnTransport, (String) null);
        vpnTransport.addListener(connectTask.transportListener);
        S2cController s2cController = connectTask.s2cController;
        // A missing transport or S2C controller throws NullPointerException. If only the
        // controller is missing, the transport listener has already been added when the check
        // fails.
        Objects.requireNonNull(s2cController, (String) null);
        S2cListener s2cListener = connectTask.s2cListener;
        s2cController.listeners.add(s2cListener);
        return null;
    }
}
