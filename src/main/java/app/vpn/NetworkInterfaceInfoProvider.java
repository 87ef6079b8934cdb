/*
 * Builds a CarrierInfo describing the current network interface and returns it as an
 * already-completed bolts Task, so nothing runs in the background.
 */
package app.vpn;

import android.net.ConnectivityManager;

public class NetworkInterfaceInfoProvider implements TaskProvider {

    public final ServiceHost source;

    @Override
    public bolts.Task<CarrierInfo> getTask() {
        CarrierInfo info;
        // Status 1 means there is no network.
        if (source.getState().status == 1) {
            info = new CarrierInfo("network interface", "no", "", false);
        } else {
            // The result is matched against ConnectivityManager type constants; the five mobile
            // variants all become "mobile", and any unlisted type becomes "other".
            int result = source.getTransportType(null);
            String transport;
            switch (result) {
                case ConnectivityManager.TYPE_WIFI:
                    transport = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    transport = "mobile";
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    transport = "ethernet";
                    break;
                default:
                    transport = "other";
            }
            info = new CarrierInfo("network interface", transport, "", true);
        }
        return bolts.Task.forResult(info);
    }

    public NetworkInterfaceInfoProvider(ServiceHost source) {
        this.source = source;
    }
}
