/*
 * Load callback for the splash interstitial that also manages the loading dialog and the rotating
 * AdManager.activityAdIndex. A failed load closes the dialog, advances the index and finishes the
 * splash. A loaded ad is shown in the owner activity, and SplashAdDismissListener handles the
 * rest.
 */
package app.video.download.hdplayer.adservice.service;

import codec.StringDecoder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SplashAdPreloadListener extends InterstitialAdLoadCallback {
  public final SplashActivity owner;
  public final SplashSingleInstance.SplashFinishedListener callback;

  public SplashAdPreloadListener(
      SplashActivity owner, SplashSingleInstance.SplashFinishedListener callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    StringDecoder.decode(7059008261161129556L);
    SplashActivity.dismissLoadingDialog();
    // The index advances even when loading fails, just as it does after a shown ad. For example,
    // with activityCount 2, index 1 becomes 0.
    AdManager.activityAdIndex =
        (AdManager.activityAdIndex + 1) % AdManager.adConfig.activityCount.intValue();
    this.callback.onFinished();
  }

  @Override
  public void onAdLoaded(InterstitialAd ad) {
    ad.show(owner);
    AppOpenManager.isShowingAd = true;
    ad.setFullScreenContentCallback(new SplashAdDismissListener(this));
  }
}
