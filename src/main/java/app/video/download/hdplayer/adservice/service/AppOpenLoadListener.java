/*
 * Load callback for an app open ad. On success it stores the ad and its load time in the
 * AppOpenManager, resets the retry count, attaches an AppOpenShowCallback and shows the ad at once
 * in the manager's current activity. On failure it passes the same finished listener to
 * AppOpenManager.handleLoadFailure.
 */
package app.video.download.hdplayer.adservice.service;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
  public final AppOpenManager manager;
  public final AppOpenManager.AdFinishedListener callback;

  public AppOpenLoadListener(
      AppOpenManager manager, AppOpenManager.AdFinishedListener callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onAdLoaded(AppOpenAd ad) {
    // Called when an app open ad has loaded.
    manager.appOpenAd = ad;
    // The load time is stored as milliseconds since the epoch.
    manager.lastLoadTime = (new Date()).getTime();
    manager.retryCount = 0;

    // Set the full screen callback.

    AppOpenShowCallback showCallback = new AppOpenShowCallback(this);
    // The callback is attached before show so that the shown and dismissed events reach it.
    manager.appOpenAd.setFullScreenContentCallback(showCallback);

    // Show the app open ad.
    manager.appOpenAd.show(manager.currentActivity);
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    AppOpenManager.handleLoadFailure(this.manager, callback);
  }
}
