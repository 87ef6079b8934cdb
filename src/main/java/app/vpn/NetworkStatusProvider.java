/*
 * Builds a NetworkStatus snapshot from the Wi-Fi and connectivity system services. When Wi-Fi is
 * associated, it supplies the SSID, BSSID and signal strength. The active network's type sets the
 * connection status code. Subclasses decide how signal strength is computed, and either manager
 * may be null, in which case that part keeps its defaults.
 */
package app.vpn;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public abstract class NetworkStatusProvider {
    public static final TaggedLogger LOG = new TaggedLogger("NetworkStatusProvider");
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;

    public NetworkStatusProvider(final WifiManager wifiManager, final ConnectivityManager connectivityManager) {
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
    }

    /**
     * Called only while Wi-Fi is connected or obtaining an address; its result replaces the
     * default strength of 1.
     */
    public abstract int getSignalStrength(WifiInfo connectionInfo);

    /**
     * Synchronized, so concurrent callers on the same instance take their snapshots one at a time.
     */
    public synchronized NetworkStatus getNetworkStatus() {
        String ssid = "";
        String bssid = "";
        // Without a usable Wi-Fi connection, SSID and BSSID stay empty and the strength stays 1.
        int signalStrength = 1;
        // 1 unless a Wi-Fi (2), mobile (3) or ethernet (4) connection is active
        int connectionStatus = 1;

        if (wifiManager != null) {
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                final SupplicantState supplicantState = connectionInfo.getSupplicantState();
                final NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(supplicantState);
                // OBTAINING_IPADDR also counts, so the network name is reported while the address
                // is still being assigned.
                if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                    ssid = unquote(connectionInfo.getSSID());
                    bssid = unquote(connectionInfo.getBSSID());
                    signalStrength = getSignalStrength(connectionInfo);
                }
            }
        }

        if (connectivityManager != null) {
            final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting lets a network still being set up count. A type outside the
            // three cases falls through the switch and keeps the default status.
            if (info != null && info.isConnectedOrConnecting()) {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        connectionStatus = 2;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        connectionStatus = 3;
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        connectionStatus = 4;
                }
            }
        }
        final NetworkStatus info = new NetworkStatus(connectionStatus, ssid, bssid, signalStrength);
        return info;
    }

    /**
     * Removes every double quote, not only the surrounding pair, and maps null to an empty string;
     * a quoted name such as "Home" in quotes becomes Home.
     */
    public String unquote(String value) {
        return value == null ? "" : value.replace("\"", "");
    }
}
