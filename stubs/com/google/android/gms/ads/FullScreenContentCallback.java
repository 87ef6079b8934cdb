package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (AdMob): FullScreenContentCallback, the dismissal, failure to show and
 * showing of a full-screen ad.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adFailure) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
