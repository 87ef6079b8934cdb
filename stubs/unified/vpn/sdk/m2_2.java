package unified.vpn.sdk;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK context: executor, preferences and Gson. */
public class m2_2 {
    public final Executor b = Executors.newSingleThreadExecutor();
    public final SharedPreferences prefs;
    public final Gson gson = new Gson();
    /** The SDK's Gson under the core's own name. */
    public final Gson e = gson;
    /** The preferences as the SDK's key-value storage. */
    public final PrefsStorage d;
    /** The SDK's manifest meta-data (empty here). */
    public final Meta c = new Meta(new android.os.Bundle());
    /** How many times the stored config was changed. */
    public int configChanges;

    public m2_2(SharedPreferences prefs) {
        this.prefs = prefs;
        this.d = new PrefsStorage(prefs);
    }

    /** Told after the stored config changed. */
    public void c() {
        configChanges++;
    }

    /** Stores when a connection was last refused as blocked. */
    public void setLastBlockedTime(long time) {
        d.edit().putLong("sdk:cnl:last-blocked", time).apply();
    }

    /** Reads the SDK's manifest meta-data. */
    public static class Meta {
        private final android.os.Bundle metaData;

        public Meta(android.os.Bundle metaData) {
            this.metaData = metaData;
        }

        public String a(String name) {
            return metaData.getString(name);
        }
    }
}
