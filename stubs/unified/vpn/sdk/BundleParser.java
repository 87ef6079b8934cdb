/*
 * Copies a StartParams and the carrier into a Bundle under extra: keys; the previous argument is
 * never read.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.ArrayList;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): packs a session config into the extras a start sends to the service. */
public class BundleParser {
    public final com.google.gson.Gson serializer;

    public BundleParser() {
        this(new com.google.gson.Gson());
    }

    public BundleParser(com.google.gson.Gson serializer) {
        this.serializer = serializer;
    }

    public Bundle toExtras(StartParams config, Object previous, SdkClientInfo clientInfo, String sdkVersion, boolean reconnect) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:reason", config.reason);
        bundle.putString("extra:transportid", config.transport);
        bundle.putStringArrayList("extra:transports", new ArrayList<>(config.transports));
        bundle.putString("extra:virtual_location", config.virtualLocation);
        bundle.putString("extra:private_group", config.privateGroup);
        bundle.putSerializable("extra:rules", new ArrayList<>(config.rules));
        bundle.putString("extra:carrier_id", clientInfo.getCarrierId());
        bundle.putString("extra:sdk_version", sdkVersion);
        bundle.putBoolean("extra:reconnect", reconnect);
        return bundle;
    }
}
