package s7;

import android.util.Log;

/**
 * Stand-in for the ad SDK (AdMob): its logger. g logs the init failure at the given priority.
 */
public final class s60 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void g(int priority) {
        Log.println(priority, "Ads", "MobileAds initialization failed");
    }
}
