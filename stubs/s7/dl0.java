package s7;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in for the ad SDK (AdMob): an ad event listener; a0 is told of a failure.
 */
public interface dl0 {
    void a0(AdError error);
}
