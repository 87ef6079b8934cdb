package unified.vpn.sdk;

import android.util.Pair;

import app.vpn.VpnState;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the event the core posts to its event
 * listeners on each change of the VPN state: the new state and the profile it runs under. */
public class StateChangeEvent {
    public final Pair<VpnState, VpnProfile> state;

    public StateChangeEvent(VpnState state, VpnProfile profile) {
        this.state = new Pair<>(state, profile);
    }
}
