package app.vpn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * The callback is created but never registered, so no network events arrive.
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

    public NetworkMonitor(Context context) {
        NetworkStateCallback networkStateCallback = new NetworkStateCallback();
    }
}
