package app.video.download.hdplayer.adservice.service;

import com.google.android.gms.ads.AdError;

public class AdDismissCallback extends adcallbacks.FullScreenCallback {

    public final AdManager.PendingLaunch launch;

    public AdDismissCallback(AdManager.PendingLaunch launch) {
        this.launch = launch;
    }

    /**
     * Dismissed or failed to show, the same cleanup runs and the pending launch proceeds, so
     * navigation never depends on the ad.
     */
    @Override
    public void startAndResume() {
        AppOpenManager.isShowingAd = false;
        SplashActivity.dismissLoadingDialog();
        AdManager.activityAdIndex++;
        // Wraps the per-activity ad index; an activityCount of 0 throws ArithmeticException.
        AdManager.activityAdIndex %= AdManager.adConfig.activityCount;
        launch.activity.startActivity(launch.intent);
    }

    @Override
    public void onFailure(AdError adError) {
        AppOpenManager.isShowingAd = false;
        SplashActivity.dismissLoadingDialog();
        AdManager.activityAdIndex++;
        AdManager.activityAdIndex %= AdManager.adConfig.activityCount;
        launch.activity.startActivity(launch.intent);
    }

    @Override
    public void onFinish() {
        AdManager.logAdImpression(launch.activity);
    }
}
