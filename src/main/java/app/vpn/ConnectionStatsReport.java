package app.vpn;

import android.os.Bundle;

/**
 * The connection_end event: the session's start fields, how long it stayed connected, its traffic,
 * the network status and the label the stop gave.
 */
public class ConnectionStatsReport extends ConnectionStartEvent {
    public long bytesRx;
    public long bytesTx;
    public NetworkStatus networkStatus;
    public String label = "";
    /** Made when the session ended. */
    public final long endedAt = System.currentTimeMillis();

    /**
     * endedAt is stamped when the report is created, so build it when the session ends.
     */
    public ConnectionStatsReport() {
        super("connection_end");
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putLong("bytes_rx", bytesRx);
        bundle.putLong("bytes_tx", bytesTx);
        // network_status is written only when a status was set.
        if (networkStatus != null) {
            bundle.putInt("network_status", networkStatus.status);
        }
        putIfNotEmpty(bundle, "label", label);
        // These parent fields are written again, and only when they are not empty.
        putIfNotEmpty(bundle, "app_version", appVersion);
        putIfNotEmpty(bundle, "carrier", carrier);
        putIfNotEmpty(bundle, "server_country", serverCountry);
        return bundle;
    }
}
