package app.video.download.hdplayer.adservice.service;

public class AdDismissCallback extends ac.c_2 {

    public final AdManager.PendingLaunch launch;

    public AdDismissCallback(AdManager.PendingLaunch launch) {
        this.launch = launch;
    }

    /**
     * Dismissed or failed to show, the same cleanup runs and the pending launch proceeds, so
     * navigation never depends on the ad.
     */
    @Override
    public void g() {
        AppOpenManager.isShowingAd = false;
        SplashActivity.dismissLoadingDialog();
        AdManager.activityAdIndex++;
        // Wraps the per-activity ad index; an activityCount of 0 throws ArithmeticException.
        AdManager.activityAdIndex %= AdManager.adConfig.activityCount;
        launch.activity.startActivity(launch.intent);
    }

    @Override
    public void i(k6.a_2 adError) {
        AppOpenManager.isShowingAd = false;
        SplashActivity.dismissLoadingDialog();
        AdManager.activityAdIndex++;
        AdManager.activityAdIndex %= AdManager.adConfig.activityCount;
        launch.activity.startActivity(launch.intent);
    }

    @Override
    public void k() {
        AdManager.logAdImpression(launch.activity);
    }
}
