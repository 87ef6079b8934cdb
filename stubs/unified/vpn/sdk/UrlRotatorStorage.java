package unified.vpn.sdk;

import android.content.SharedPreferences;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the key-value storage the URL rotator's
 * state is kept in. */
public class UrlRotatorStorage {
    private final SharedPreferences prefs;

    public UrlRotatorStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
