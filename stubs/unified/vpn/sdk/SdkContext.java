package unified.vpn.sdk;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK context: executor, preferences and Gson. */
public class SdkContext {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final SharedPreferences prefs;
    public final Gson gson = new Gson();
    /** The preferences as the SDK's key-value storage. */
    public final PrefsStorage storage;
    /** The SDK's manifest meta-data: its transports (hydra: the native transport; openvpn_tcp/udp: the OpenVPN transport; credentials from the default source). */
    public final Meta meta = new Meta(Meta.sdkManifest());
    /** How many times the stored config was changed. */
    public int configChanges;

    public SdkContext(SharedPreferences prefs) {
        this.prefs = prefs;
        this.storage = new PrefsStorage(prefs);
    }

    /** Told after the stored config changed. */
    public void onConfigChanged() {
        configChanges++;
    }

    /** Stores when a connection was last refused as blocked. */
    public void setLastBlockedTime(long time) {
        storage.edit().putLong("sdk:cnl:last-blocked", time).apply();
    }

    /** Reads the SDK's manifest meta-data. */
    public static class Meta {
        private final android.os.Bundle metaData;

        public Meta(android.os.Bundle metaData) {
            this.metaData = metaData;
        }

        public String get(String name) {
            return metaData.getString(name);
        }

        /** The meta-data the SDK's manifest declares. */
        static android.os.Bundle sdkManifest() {
            android.os.Bundle meta = new android.os.Bundle();
            meta.putString("com.anchorfree.sdk.transports", new Gson().toJson(java.util.Arrays.asList(
                    new app.vpn.TransportConfig("hydra", new app.vpn.ClassSpec<>(HydraTransportFactory.class.getName()), new app.vpn.ClassSpec<>("")),
                    new app.vpn.TransportConfig("openvpn_tcp", new app.vpn.ClassSpec<>(OpenVpnTransport.Factory.class.getName()), new app.vpn.ClassSpec<>("")),
                    new app.vpn.TransportConfig("openvpn_udp", new app.vpn.ClassSpec<>(OpenVpnTransport.Factory.class.getName()), new app.vpn.ClassSpec<>("")))));
            return meta;
        }
    }
}
