/*
 * Listens for Android connectivity events. For each of available, capabilities changed, lost and
 * unavailable, it logs a debug line and calls NetworkManager.notifyNetworkChanged on the stored
 * manager. The platform invokes these methods once the callback is registered with
 * ConnectivityManager.
 */
package app.vpn;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkManager service;

    public NetworkChangeCallback(NetworkManager service) {
        this.service = service;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkManager.LOGGER.debug(null, "onAvailable %s", network);
        NetworkManager.notifyNetworkChanged(service);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Only this event catches failures, logging them instead of letting them escape. A throw
        // from toString or from the notification is swallowed here.
        try {
            super.onCapabilitiesChanged(network, networkCapabilities);
            NetworkManager.LOGGER.debug(null, "onCapabilitiesChanged %s", networkCapabilities.toString());
            NetworkManager.notifyNetworkChanged(service);
        } catch (Throwable t) {
            NetworkManager.LOGGER.errorWithMessage(t, "onCapabilitiesChanged");
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        NetworkManager.LOGGER.debug(null, "onLost %s", network);
        NetworkManager.notifyNetworkChanged(service);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        NetworkManager.LOGGER.debug(null, "onUnavailable");
        NetworkManager.notifyNetworkChanged(service);
    }
}
