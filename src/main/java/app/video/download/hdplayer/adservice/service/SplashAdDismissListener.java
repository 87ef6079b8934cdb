/*
 * Full-screen callback for the splash interstitial loaded by SplashAdPreloadListener. Dismissing
 * and failing to show both clear the showing flag, close the splash loading dialog, advance the
 * activity ad index and finish the splash. Showing reports to AdManager.onAdShown.
 */
package app.video.download.hdplayer.adservice.service;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SplashAdDismissListener extends FullScreenContentCallback {
  public final SplashAdPreloadListener loader;

  public SplashAdDismissListener(SplashAdPreloadListener loader) {
    this.loader = loader;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    AppOpenManager.isShowingAd = false;
    SplashActivity.dismissLoadingDialog();
    // The index wraps modulo activityCount, so with a count of 3, index 2 becomes 0.
    // AdManager.adConfig must be set and activityCount non-zero.
    AdManager.activityAdIndex =
        (AdManager.activityAdIndex + 1) % AdManager.adConfig.activityCount.intValue();
    loader.callback.onFinished();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    AppOpenManager.isShowingAd = false;
    SplashActivity.dismissLoadingDialog();
    AdManager.activityAdIndex =
        (AdManager.activityAdIndex + 1) % AdManager.adConfig.activityCount.intValue();
    loader.callback.onFinished();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    AdManager.onAdShown(loader.owner);
  }
}
