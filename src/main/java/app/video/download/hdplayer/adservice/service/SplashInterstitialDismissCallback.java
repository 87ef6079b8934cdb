package app.video.download.hdplayer.adservice.service;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback for the splash interstitial; every exit path clears the showing flag before
 * the splash flow continues.
 */
public class SplashInterstitialDismissCallback extends FullScreenContentCallback {
    public final SplashAdLoadListener loader;

    public SplashInterstitialDismissCallback(SplashAdLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Upon dismiss, notify the splash callback.
        AppOpenManager.isShowingAd = false;
        loader.callback.onFinished();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.isShowingAd = false;
        // A show failure ends the splash the same way a dismiss does, so the splash never waits on
        // a broken ad.
        loader.callback.onFinished();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.onAdShown(loader.activity);
    }
}
