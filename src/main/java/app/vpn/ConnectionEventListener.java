/*
 * Listener for core events about one VPN profile. A ProfileEvent for that profile resets the delay
 * timer to zero. A StateChangeEvent whose profile, held in the pair's second slot, matches queues
 * a ConnectionStateChangeListener built from that change.
 */
package app.vpn;

import unified.vpn.sdk.ConnectionWatcher;
import unified.vpn.sdk.DelayTimer;
import unified.vpn.sdk.StateChangeEvent;
import unified.vpn.sdk.VpnProfile;

public final class ConnectionEventListener implements CoreEventListener {

    public final ConnectionWatcher service;
    public final VpnProfile profile;
    public final DelayTimer timer;

    public ConnectionEventListener(ConnectionWatcher service, VpnProfile profile, DelayTimer timer) {
        this.service = service;
        this.profile = profile;
        this.timer = timer;
    }

    @Override
    public final void onEvent(Object event) {
        if (event instanceof ProfileEvent && ((ProfileEvent) event).profileId.equals(profile.getId())) {
            timer.set(0L);
        }
        // The two checks are independent, so each event is tested against both types.
        if (event instanceof StateChangeEvent) {
            StateChangeEvent change = (StateChangeEvent) event;
            if (change.state.second.getId().equals(profile.getId())) {
                StateListeners.add(new ConnectionStateChangeListener(service, change));
            }
        }
    }

}
