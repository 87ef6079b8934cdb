package unified.vpn.sdk;

import app.vpn.NetworkChangeListener;
import app.vpn.NetworkManager;
import app.vpn.NetworkStateProvider;
import app.vpn.NotificationConfig;
import app.vpn.TaggedLogger;
import app.vpn.VpnState;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the reconnect manager: keeps the config of the running start, listens to
 * network changes through NetworkChangeListener, pauses a connected tunnel when the network goes and starts it again when it comes back. */
public class ReconnectManager {
    public final TaggedLogger a = new TaggedLogger("ReconnectManager");
    /** Whether a reconnect waits for the network. */
    public volatile boolean l;
    public final NotificationConfig j;
    public StartArguments config;
    public ConnectTask service;
    public NetworkManager networks;

    public ReconnectManager(NotificationConfig notification) {
        this.j = notification;
    }

    public void j(StartArguments config) {
        this.config = config;
        if (networks != null) {
            networks.clients.removeIf(client -> "reconnect".equals(client.tag));
            networks.clients.add(new NetworkManager.ClientEntry("reconnect", new NetworkChangeListener(this, new b_2(), config, "a_reconnect")));
        }
    }

    /** Starts the config again after the network came back. */
    public void k(StartArguments config, String reason) {
        l = false;
        service.reconnectState.completed = false;
        new app.vpn.ConnectRunnable(service, () -> a.debug(null, "reconnect %s done", reason), reason, null).run();
    }

    /** Judges a network change: a lost network pauses a connected tunnel; true when the network is there. */
    public class b_2 {
        public boolean b(NetworkStateProvider state) {
            if (!state.isNetworkAvailable()) {
                if (service.stateHolder.getState() == VpnState.CONNECTED) {
                    l = true;
                    service.changeState(VpnState.PAUSED, false);
                }
                return false;
            }
            return true;
        }
    }
}
