package app.video.download.hdplayer.adservice.service;

import com.google.android.gms.ads.AdError;

/**
 * Full-screen callback for the preloaded splash ad; each exit hides the loading dialog and
 * advances the activity ad rotation.
 */
public class SplashAdDismissListener extends adcallbacks.FullScreenCallback {
  public final SplashAdPreloadListener loader;

  public SplashAdDismissListener(SplashAdPreloadListener loader) {
    this.loader = loader;
  }

  @Override
  public void startAndResume() {
    AppOpenManager.isShowingAd = false;
    SplashActivity.dismissLoadingDialog();
    // Wraps the index inside activityCount, e.g. index 2 with count 3 becomes 0; a count of zero
    // throws ArithmeticException.
    AdManager.activityAdIndex =
        (AdManager.activityAdIndex + 1) % AdManager.adConfig.activityCount.intValue();
    loader.callback.onFinished();
  }

  @Override
  public void onFailure(AdError adError) {
    AppOpenManager.isShowingAd = false;
    SplashActivity.dismissLoadingDialog();
    AdManager.activityAdIndex =
        (AdManager.activityAdIndex + 1) % AdManager.adConfig.activityCount.intValue();
    loader.callback.onFinished();
  }

  @Override
  public void onFinish() {
    AdManager.onAdShown(loader.owner);
  }
}
