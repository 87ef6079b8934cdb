package app.video.download.hdplayer.adservice.service;

import com.google.android.gms.ads.AdError;

/**
 * Callback for an ad loaded and shown at once; the finished callback runs on dismiss and on show
 * failure.
 */
public class AppOpenShowCallback extends adcallbacks.FullScreenCallback {
  public final AppOpenLoadListener owner;

  public AppOpenShowCallback(AppOpenLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void startAndResume() {
    // Set the reference to null.
    owner.manager.appOpenAd = null;
    AppOpenManager.isShowingAd = false;

    owner.manager.loadAppOpenAd(null);
    owner.callback.onAdFinished();
  }

  /**
   * On show failure the ad reference is kept and no reload is started.
   */
  @Override
  public void onFailure(AdError adError) {
    owner.callback.onAdFinished();
  }

  @Override
  public void onFinish() {
    // Called when fullscreen content is shown.
    AppOpenManager.isShowingAd = true;
  }
}
