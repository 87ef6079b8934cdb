package adevents;

/**
 * Stand-in for the ad SDK (AdMob): LoadAdError, the error a failed ad load ends with. A test may
 * make the next load of any format fail with failNextLoad.
 */
public class LoadFailure extends AdFailure {
    private static LoadFailure next;

    public LoadFailure(int code, String message) {
        super(code, message);
    }

    /** A test's own call: the next ad load ends with this error instead of an ad. */
    public static synchronized void failNextLoad(LoadFailure failure) {
        next = failure;
    }

    /**
     * The error a load of this unit id ends with, or null when it is served: the one a test set,
     * else an invalid request (code 1) for a missing unit id.
     */
    public static synchronized LoadFailure forLoad(String adUnitId) {
        LoadFailure failure = next;
        next = null;
        if (failure == null && (adUnitId == null || adUnitId.isEmpty())) {
            failure = new LoadFailure(1, "Invalid ad unit ID");
        }
        return failure;
    }
}
