package app.log;

import android.util.Log;

/**
 * Stand-in for the ad SDK (AdMob): its debug logger.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void markError() {
        Log.e("Ads", "Failed to convert the view state to JSON.");
    }
}
