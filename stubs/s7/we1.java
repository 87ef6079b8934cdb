package s7;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in for the ad SDK (AdMob): the error helper; d builds the AdError for a code.
 */
public final class we1 {
    public static AdError d(int code, String message, Object cause) {
        return new AdError(code, message != null ? message : "Internal error " + code);
    }
}
