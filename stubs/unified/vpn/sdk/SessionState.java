package unified.vpn.sdk;

import app.vpn.VpnState;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a session's state as the state controller keeps it. */
public class SessionState {
    public final VpnState state;

    public SessionState(VpnState state) {
        this.state = state;
    }
}
