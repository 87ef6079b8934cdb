/*
 * Full-screen callback attached by AppOpenLoadListener. It keeps AppOpenManager.isShowingAd in
 * step with the ad and calls the load listener's finished listener when the ad is dismissed or
 * fails to show.
 */
package app.video.download.hdplayer.adservice.service;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenShowCallback extends FullScreenContentCallback {
  public final AppOpenLoadListener owner;

  public AppOpenShowCallback(AppOpenLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    // Set the reference to null.
    owner.manager.appOpenAd = null;
    AppOpenManager.isShowingAd = false;

    // The next ad starts loading before the caller is notified, and it gets a null listener so it
    // reports to no one.
    owner.manager.loadAppOpenAd(null);
    owner.callback.onAdFinished();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    // A failure to show still finishes the flow, but the stored ad and the showing flag are left
    // as they are.
    owner.callback.onAdFinished();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    // Called when fullscreen content is shown.
    AppOpenManager.isShowingAd = true;
  }
}
