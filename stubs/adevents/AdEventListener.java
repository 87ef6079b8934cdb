package adevents;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ad SDK (AdMob): AdListener, the ad events of an AdLoader. onEvent is
 * onAdFailedToLoad; onReset is its other event, which the stand-in never raises.
 */
public abstract class AdEventListener {
    public void onEvent(LoadAdError loadFailure) {
    }

    public void onReset() {
    }
}
