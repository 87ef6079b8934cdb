/*
 * Full-screen callback for app open ads that have no finished listener. Dismissing clears the
 * stored ad and the shared showing flag, then starts loading the next ad with a null listener.
 * Showing sets the flag, and a failure to show changes nothing.
 */
package app.video.download.hdplayer.adservice.service;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenManagerDismissCallback extends FullScreenContentCallback {
  public final AppOpenManager manager;

  public AppOpenManagerDismissCallback(AppOpenManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    // Set the reference to null.
    manager.appOpenAd = null;
    AppOpenManager.isShowingAd = false;

    // A null listener is passed because this path has no one to notify once the next ad finishes.
    manager.loadAppOpenAd(null);
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {}

  @Override
  public void onAdShowedFullScreenContent() {
    // Called when fullscreen content is shown.
    AppOpenManager.isShowingAd = true;
  }
}
