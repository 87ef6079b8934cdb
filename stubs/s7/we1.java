package s7;

import adevents.AdFailure;

/**
 * Stand-in for the ad SDK (AdMob): the error helper; d builds the AdError for a code.
 */
public final class we1 {
    public static AdFailure d(int code, String message, Object cause) {
        return new AdFailure(code, message != null ? message : "Internal error " + code);
    }
}
