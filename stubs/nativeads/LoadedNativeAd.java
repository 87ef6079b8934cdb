package nativeads;

/**
 * Stand-in for the ad SDK (AdMob): NativeAd, a placeholder with a headline, body and call to
 * action. Binder is OnNativeAdLoadedListener (bindAd = onNativeAdLoaded).
 */
public final class LoadedNativeAd {
    public final String adUnitId;

    public LoadedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad headline";
    }

    public String getBody() {
        return "Ad body text";
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface Binder {
        void bindAd(LoadedNativeAd nativeAd);
    }
}
