package ads.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the default shared preferences. The static instance is not set here.
 */
public class PrefsHelper {
    public final SharedPreferences prefs;
    public static PrefsHelper instance;

    public PrefsHelper(Context applicationContext) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
    }

    /**
     * A missing key and an empty string both count as no value.
     */
    public boolean hasValue(String s) {
        return !this.prefs.getString(s, "").isEmpty();
    }
}
