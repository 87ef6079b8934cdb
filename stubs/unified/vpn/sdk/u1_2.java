package unified.vpn.sdk;

import app.vpn.VpnStateHolder;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service starter; b holds the state and the session (ConnectionAttemptId) of the start. */
public class u1_2 {
    public final VpnStateHolder b;

    public u1_2(VpnStateHolder b) {
        this.b = b;
    }
}
