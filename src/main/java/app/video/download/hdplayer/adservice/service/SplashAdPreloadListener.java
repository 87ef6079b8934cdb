package app.video.download.hdplayer.adservice.service;

import codec.StringDecoder;

import com.google.android.gms.ads.LoadAdError;

public class SplashAdPreloadListener extends u6.b_2 {
  public final SplashActivity owner;
  public final SplashSingleInstance.SplashFinishedListener callback;

  /**
   * The preload listener keeps the activity to show on and the callback to run when the splash
   * ends.
   */
  public SplashAdPreloadListener(
      SplashActivity owner, SplashSingleInstance.SplashFinishedListener callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void h(LoadAdError loadAdError) {
    StringDecoder.decode(7059008261161129556L);
    SplashActivity.dismissLoadingDialog();
    // A failed load still advances the rotation, so the next slot is tried next time.
    AdManager.activityAdIndex =
        (AdManager.activityAdIndex + 1) % AdManager.adConfig.activityCount.intValue();
    this.callback.onFinished();
  }

  @Override
  public void j(Object o) {
    u6.a_2 ad = (u6.a_2) o;
    ad.d(owner);
    AppOpenManager.isShowingAd = true;
    // The dismiss callback is attached after show is called here, the reverse of the other splash
    // listener.
    ad.b(new SplashAdDismissListener(this));
  }
}
