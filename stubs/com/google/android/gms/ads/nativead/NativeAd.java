package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the ad SDK (AdMob): NativeAd, a placeholder with a headline, body and call to
 * action, and its OnNativeAdLoadedListener.
 */
public final class NativeAd {
    public final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed here; AdMob returns the served ad's own headline.
     */
    public String getHeadline() {
        return "Ad headline";
    }

    public String getBody() {
        return "Ad body text";
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
