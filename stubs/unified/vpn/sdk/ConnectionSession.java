package unified.vpn.sdk;

import app.vpn.VpnStateHolder;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): one VPN session; ending it starts a fresh attempt id. */
public class ConnectionSession {
    private final VpnStateHolder stateHolder;
    /** The connect attempts made in this service's life (ConnectionCounterTask). */
    public int attemptCount;

    public ConnectionSession(VpnStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    public void end() {
        stateHolder.resetSession();
    }
}
