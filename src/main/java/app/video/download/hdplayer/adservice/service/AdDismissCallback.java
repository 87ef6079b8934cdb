/*
 * Full-screen ad callback that resumes a saved navigation once the ad is gone. Dismissal and a
 * failure to show are handled the same way: both clear the app-open showing flag, close the
 * loading dialog, advance AdManager.activityAdIndex modulo adConfig.activityCount, and start the
 * saved intent from the saved activity. For example, an activityCount of 3 cycles the index 0, 1,
 * 2, 0. Showing the ad only logs an impression.
 */
package app.video.download.hdplayer.adservice.service;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {

    public final AdManager.PendingLaunch launch;

    public AdDismissCallback(AdManager.PendingLaunch launch) {
        this.launch = launch;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.isShowingAd = false;
        SplashActivity.dismissLoadingDialog();
        AdManager.activityAdIndex++;
        AdManager.activityAdIndex %= AdManager.adConfig.activityCount;
        launch.activity.startActivity(launch.intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.isShowingAd = false;
        SplashActivity.dismissLoadingDialog();
        AdManager.activityAdIndex++;
        AdManager.activityAdIndex %= AdManager.adConfig.activityCount;
        launch.activity.startActivity(launch.intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.logAdImpression(launch.activity);
    }
}
