package unified.vpn.sdk;

import app.vpn.VpnState;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the last state a session saw. */
public class StateTracker {
    public volatile VpnState state = VpnState.IDLE;
}
