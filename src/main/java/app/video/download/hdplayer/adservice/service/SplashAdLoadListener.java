package app.video.download.hdplayer.adservice.service;

import codec.StringDecoder;

import com.google.android.gms.ads.LoadAdError;

/**
 * Load listener for the splash app open ad; onFinished runs on load failure here, on show exit in
 * the dismiss callback.
 */
public class SplashAdLoadListener extends u6.b_2 {
  public final SplashSingleInstance.SplashFinishedListener callback;
  public final SplashActivity dismissCallbackOwner;

  public SplashAdLoadListener(SplashSingleInstance.SplashFinishedListener callback, SplashActivity dismissCallbackOwner) {
    this.callback = callback;
    this.dismissCallbackOwner = dismissCallbackOwner;
  }

  @Override
  public void h(LoadAdError loadAdError) {
    StringDecoder.decode(7059008179556750932L);
    this.callback.onFinished();
  }

  @Override
  public void j(Object o) {
    u6.a_2 appOpenAd = (u6.a_2) o;
    // The callback is attached before showing so a dismiss or show failure cannot be missed.
    appOpenAd.b(new AppOpenDismissCallback(this));
    AppOpenManager.isShowingAd = true;
    appOpenAd.d(dismissCallbackOwner);
  }
}
