package app.media;

import android.util.Log;

/**
 * Stand-in for the ad SDK (AdMob): its mediation logger.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void log(int priority) {
        Log.println(priority, "Ads", "Could not call remote method.");
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }
}
