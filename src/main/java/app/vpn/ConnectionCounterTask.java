/*
 * Runnable that makes one connection attempt through the connector, using the stored request,
 * callbacks, state and attempt number, and then records that attempt on the session.
 */
package app.vpn;

import unified.vpn.sdk.ConnectionRequest;
import unified.vpn.sdk.ConnectionSession;

public final class ConnectionCounterTask implements Runnable {

    public final ConnectionSession session;
    public final VpnConnector connector;
    public final ConnectionRequest request;
    public final ConnectionCallbacks callbacks;
    public final VpnResult state;
    public final int attempt;

    public ConnectionCounterTask(ConnectionSession session, VpnConnector connector, ConnectionRequest request, ConnectionCallbacks callbacks, VpnResult state, int attempt) {
        this.session = session;
        this.connector = connector;
        this.request = request;
        this.callbacks = callbacks;
        this.state = state;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        connector.connect(request, callbacks, state, attempt);
        // The count is raised under the session's monitor so that tasks on other threads updating
        // the same session do not lose increments. It is only raised once connect has returned.
        synchronized (session) {
            ++session.attemptCount;
        }
    }

}
