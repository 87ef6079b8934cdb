package ads.support;

import android.app.Activity;
import android.view.ViewGroup;

import app.video.download.hdplayer.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

/**
 * Fills a container with the large native ad layout once the ad has loaded.
 */
public final class BigNativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup container;
    public final double size;
    public final SplashActivity activity;

    public BigNativeAdBinder(ViewGroup container, double size, SplashActivity splashActivity) {
        this.container = container;
        this.size = size;
        this.activity = splashActivity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ViewGroup viewGroup = container;
        double d = size;
        Activity hostActivity = activity;
        // Only when flashingNative is on is the container forced to the given height, truncated to
        // whole pixels, for example 250.7 becomes 250.
        if (AdManager.adConfig.flashingNative) {
            viewGroup.getLayoutParams().height = (int) d;
        }
        NativeAdView nativeAdView = (NativeAdView) hostActivity.getLayoutInflater().inflate(R.layout.ad_native_big, viewGroup, false);
        AdManager.populateNativeAdView(nativeAd, nativeAdView);
        // Existing children are removed first, so rebinding replaces the earlier ad and does not
        // stack a second one.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdView);
        AdManager.logAdImpression(hostActivity);
    }
}
