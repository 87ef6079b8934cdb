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
    /** The URLs a network test asks; the service adds its backend's. */
    public final java.util.List<String> probeUrls = new java.util.concurrent.CopyOnWriteArrayList<>();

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

    /** Asks each probe URL once: a probe succeeds when any HTTP answer comes within 3 s. */
    public bolts.Task<java.util.List<app.vpn.ProbeResult>> testNetwork() {
        return bolts.Task.callInBackground(() -> {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().callTimeout(3, java.util.concurrent.TimeUnit.SECONDS).build();
            java.util.List<app.vpn.ProbeResult> results = new java.util.ArrayList<>();
            for (String url : probeUrls) {
                long start = System.currentTimeMillis();
                boolean answered;
                try (okhttp3.Response response = client.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                    answered = true;
                } catch (java.io.IOException e) {
                    answered = false;
                }
                results.add(new app.vpn.ProbeResult(url, answered, System.currentTimeMillis() - start));
            }
            return results;
        });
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
