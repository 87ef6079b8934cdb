package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (AdMob): AdListener, the ad events of an AdLoader. onReset is its other
 * event, which the stand-in never raises.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadFailure) {
    }

    public void onReset() {
    }
}
