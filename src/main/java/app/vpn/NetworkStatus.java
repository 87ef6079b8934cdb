package app.vpn;

/**
 * A snapshot of the network: status (1 none, 2 Wi-Fi, 3 mobile, 4 ethernet), Wi-Fi ssid and bssid,
 * and signal strength.
 */
public class NetworkStatus {
    public final int status;
    public final String ssid;
    public final String bssid;
    public final int signalStrength;

    public NetworkStatus(int status, String ssid, String bssid, int signalStrength) {
        this.status = status;
        this.ssid = ssid;
        this.bssid = bssid;
        this.signalStrength = signalStrength;
    }
}
