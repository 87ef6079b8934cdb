/*
 * Binds a loaded native ad into the large native layout inside a given container, then records an
 * impression.
 */
package ads.support;

import android.view.ViewGroup;

import app.video.download.hdplayer.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

public final class BigNativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup container;
    public final double height;
    public final SplashActivity activity;

    public BigNativeAdBinder(ViewGroup container, double height, SplashActivity activity) {
        this.container = container;
        this.height = height;
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (AdManager.adConfig.flashingNative) {
            // Only when flashingNative is set, the container is resized to the stored height,
            // truncated to whole pixels.
            container.getLayoutParams().height = (int) height;
        }
        // Inflated with attachToRoot false, so the container only supplies layout params until
        // addView below.
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_big, container, false);
        AdManager.populateNativeAdView(nativeAd, nativeAdView);
        // Clearing first leaves the container holding exactly one ad view, even if a previous ad
        // was bound.
        container.removeAllViews();
        container.addView(nativeAdView);
        AdManager.logAdImpression(activity);
    }
}
