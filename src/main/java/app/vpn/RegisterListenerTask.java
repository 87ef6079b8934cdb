/*
 * Runnable that registers the remote client listener with the callback list of the service host's
 * listener hub.
 */
package app.vpn;

import unified.vpn.sdk.RemoteClientListener;
import unified.vpn.sdk.VpnServiceStub;

public final class RegisterListenerTask implements Runnable {

    public final VpnServiceStub service;
    public final RemoteClientListener listener;

    public RegisterListenerTask(VpnServiceStub service, RemoteClientListener listener) {
        this.service = service;
        this.listener = listener;
    }

    /**
     * The service side's value must be a ListenerHub.
     */
    @Override
    public final void run() {
        ((ListenerHub) service.host.listeners).callbacks.register(listener);
    }

}
