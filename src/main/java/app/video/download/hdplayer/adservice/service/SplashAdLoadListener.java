package app.video.download.hdplayer.adservice.service;

import codec.StringDecoder;

/**
 * Load listener for the splash interstitial; onFinished runs on load failure here, on show exit in
 * the dismiss callback.
 */
public class SplashAdLoadListener extends u6.b_2 {
  public final SplashSingleInstance.SplashFinishedListener callback;
  public final SplashActivity activity;

  public SplashAdLoadListener(SplashSingleInstance.SplashFinishedListener callback, SplashActivity activity) {
    this.callback = callback;
    this.activity = activity;
  }

  @Override
  public void h(adevents.LoadFailure loadAdError) {
    StringDecoder.decode(7059008179556750932L);
    this.callback.onFinished();
  }

  @Override
  public void j(Object o) {
    u6.a_2 ad = (u6.a_2) o;
    // The callback is attached before showing so a dismiss or show failure cannot be missed.
    ad.b(new SplashInterstitialDismissCallback(this));
    AppOpenManager.isShowingAd = true;
    ad.d(activity);
  }
}
