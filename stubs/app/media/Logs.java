package app.media;

import android.util.Log;

/**
 * Stand-in for the ad SDK (AdMob): its client logger.
 */
public final class Logs {
    private Logs() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void log(int priority) {
        Log.println(priority, "Ads", "Could not call remote method.");
    }
}
