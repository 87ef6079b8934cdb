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
    public final TaggedLogger logger = new TaggedLogger("ReconnectManager");
    /** Whether a reconnect waits for the network. */
    public volatile boolean waitingForNetwork;
    public final NotificationConfig notification;
    public StartArguments config;
    public ConnectTask service;
    public NetworkManager networks;

    public ReconnectManager(NotificationConfig notification) {
        this.notification = notification;
    }

    public void watch(StartArguments config) {
        this.config = config;
        if (networks != null) {
            networks.clients.removeIf(client -> "reconnect".equals(client.tag));
            networks.clients.add(new NetworkManager.ClientEntry("reconnect", new NetworkChangeListener(this, new NetworkCheck(), config, "a_reconnect")));
        }
    }

    /** Starts the config again after the network came back. */
    public void reconnect(StartArguments config, String reason) {
        waitingForNetwork = false;
        service.reconnectState.completed = false;
        new app.vpn.ConnectRunnable(service, () -> logger.debug(null, "reconnect %s done", reason), reason, null).run();
    }

    /** Judges a network change: a lost network pauses a connected tunnel; true when the network is there. */
    public class NetworkCheck {
        public boolean check(NetworkStateProvider state) {
            if (!state.isNetworkAvailable()) {
                if (service.stateHolder.getState() == VpnState.CONNECTED) {
                    waitingForNetwork = true;
                    service.changeState(VpnState.PAUSED, false);
                }
                return false;
            }
            return true;
        }
    }
}
