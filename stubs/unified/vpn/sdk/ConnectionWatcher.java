package unified.vpn.sdk;

import java.util.List;

import app.vpn.ConnectionEventListener;
import app.vpn.CoreEventListener;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): watches the connection of one profile:
 * registers the SDK's ConnectionEventListener on the core's event listeners, with the timer of
 * the profile's next check. */
public class ConnectionWatcher {
    public final DelayTimer timer = new DelayTimer();

    public ConnectionWatcher(List<CoreEventListener> listeners, VpnProfile profile) {
        listeners.add(new ConnectionEventListener(this, profile, timer));
    }
}
