package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (AdMob): LoadAdError, the error a failed ad load ends with. A test may
 * make the next load of any format fail with failNextLoad.
 */
public class LoadAdError extends AdError {
    private static LoadAdError next;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** A test's own call: the next ad load ends with this error instead of an ad. */
    public static synchronized void failNextLoad(LoadAdError failure) {
        next = failure;
    }

    /**
     * The error a load of this unit id ends with, or null when it is served: the one a test set,
     * else an invalid request (code 1) for a missing unit id.
     */
    public static synchronized LoadAdError forLoad(String adUnitId) {
        LoadAdError failure = next;
        next = null;
        if (failure == null && (adUnitId == null || adUnitId.isEmpty())) {
            failure = new LoadAdError(1, "Invalid ad unit ID");
        }
        return failure;
    }
}
