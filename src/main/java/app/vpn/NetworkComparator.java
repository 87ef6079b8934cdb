package app.vpn;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.Comparator;

public final class NetworkComparator implements Comparator {
    public final ConnectivityManager connectivityManager;

    public NetworkComparator(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Puts Wi-Fi networks before all others: the result is -1, 0 or 1. getNetworkInfo can
     * return null for a network that is gone, and this then throws.
     */
    @Override
    public final int compare(Object first, Object second) {
        return (this.connectivityManager.getNetworkInfo((Network) first).getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1) - (this.connectivityManager.getNetworkInfo((Network) second).getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1);
    }
}
