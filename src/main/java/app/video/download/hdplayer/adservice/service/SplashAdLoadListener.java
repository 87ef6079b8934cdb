/*
 * Loads the splash interstitial and shows it immediately in the stored activity, setting
 * AppOpenManager.isShowingAd just before show. Unlike SplashAdPreloadListener, it does not touch
 * the loading dialog or the activity ad index. From then on, SplashInterstitialDismissCallback
 * decides when the splash finishes.
 */
package app.video.download.hdplayer.adservice.service;

import codec.StringDecoder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load listener for the splash interstitial; onFinished runs on load failure here, on show exit in
 * the dismiss callback.
 */
public class SplashAdLoadListener extends InterstitialAdLoadCallback {
  public final SplashSingleInstance.SplashFinishedListener callback;
  public final SplashActivity activity;

  public SplashAdLoadListener(SplashSingleInstance.SplashFinishedListener callback, SplashActivity activity) {
    this.callback = callback;
    this.activity = activity;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    StringDecoder.decode(7059008179556750932L);
    this.callback.onFinished();
  }

  @Override
  public void onAdLoaded(InterstitialAd ad) {
    // The callback is attached before show so that every show outcome reaches it.
    ad.setFullScreenContentCallback(new SplashInterstitialDismissCallback(this));
    AppOpenManager.isShowingAd = true;
    ad.show(activity);
  }
}
