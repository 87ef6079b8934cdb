package unified.vpn.sdk;

import app.vpn.VpnStateHolder;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service starter; b holds the state and the session (ConnectionAttemptId) of the start. */
public class ServiceStarter {
    public final VpnStateHolder b;

    public ServiceStarter(VpnStateHolder b) {
        this.b = b;
    }
}
