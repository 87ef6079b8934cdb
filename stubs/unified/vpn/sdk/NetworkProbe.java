package unified.vpn.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;

import app.vpn.NetworkStatus;
import app.vpn.NetworkStatusProvider;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): what the event reporter reads of the
 * device network: its kind as the events number it (0 WiFi, 1..18 mobile kinds, 19 unknown,
 * 20 no internet), whether it has IPv6 addresses only, and its status. */
public class NetworkProbe {
    private static final int[] MOBILE_KINDS = {TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_IWLAN, TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA};
    private final ConnectivityManager connectivity;
    private final WifiManager wifi;

    public NetworkProbe(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public int getNetworkType() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 20;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 0;
        }
        for (int i = 0; i < MOBILE_KINDS.length; i++) {
            if (MOBILE_KINDS[i] == info.getSubtype()) {
                return i + 1;
            }
        }
        return 19;
    }

    public boolean isIpv6Only() {
        LinkProperties link = connectivity.getLinkProperties(connectivity.getActiveNetwork());
        if (link == null || link.getLinkAddresses().isEmpty()) {
            return false;
        }
        for (LinkAddress address : link.getLinkAddresses()) {
            if (address.getAddress() instanceof Inet4Address) {
                return false;
            }
        }
        return true;
    }

    public NetworkStatus getNetworkStatus() {
        return new NetworkStatusProvider(wifi, connectivity) {
            @Override
            public int getSignalStrength(WifiInfo connectionInfo) {
                return WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 5);
            }
        }.getNetworkStatus();
    }
}
