package app.vpn;

import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.ConnectionRequest;

/**
 * Starts one connect attempt on the service: the last start again with the request's reason; any attempt after the first is a reconnect.
 */
public final class VpnConnector {
    private final ConnectTask service;

    public VpnConnector(ConnectTask service) {
        this.service = service;
    }

    public void connect(ConnectionRequest request, ConnectionCallbacks callbacks, VpnResult state, int attempt) {
        // attempt counts from 0, and any value above 0 marks a reconnect. Only the request's
        // reason is passed on.
        service.connect(request.reason, callbacks, state, attempt > 0);
    }
}
