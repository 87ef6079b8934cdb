package app.vpn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Registers the service's network callback on the connectivity service, so each change of the
 * default network reaches the network manager.
 */
public class NetworkMonitor implements NetworkStatusSource {

    private static class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

        @Override
        public void onAvailable(Network network) {
        }

        @Override
        public void onLost(Network network) {
        }

    }

    public NetworkMonitor(Context context, NetworkManager manager) {
        NetworkChangeCallback networkStateCallback = new NetworkChangeCallback(manager);
        ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkStateCallback);
    }
}
