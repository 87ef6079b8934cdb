package adstatus;

import com.google.android.gms.ads.initialization.AdapterStatus;

/**
 * Stand-in for the ad SDK (AdMob): the status of the SDK's own adapter, ready at once since the
 * stand-in starts nothing over the network.
 */
public final class DefaultAdapterInfo implements AdapterStatus {
    @Override
    public String getDescription() {
        return "Ready (stand-in, no network)";
    }

    @Override
    public int getLatency() {
        return 0;
    }
}
