/*
 * Wraps the default SharedPreferences and keeps one lazily created shared helper.
 */
package ads.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the default shared preferences. The static instance is set by App or, first, by
 * getInstance.
 */
public class PrefsHelper {
    public final SharedPreferences prefs;
    public static PrefsHelper instance;

    public PrefsHelper(Context applicationContext) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
    }

    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived static instance from holding on to an
            // activity.
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void putBoolean(String key, Boolean value) {
        // apply() writes in the background. A null Boolean throws NullPointerException when
        // unboxed.
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public boolean hasValue(String key) {
        // A missing key gives the empty default, and so false. A key stored with a non-string type
        // throws ClassCastException.
        return !this.prefs.getString(key, "").isEmpty();
    }
}
