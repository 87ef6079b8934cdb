/*
 * Handles the end of an interstitial shown before opening the held intent. On failure it still
 * opens the intent and preloads another interstitial. On dismissal it also clears the app-open
 * flag and advances the ad rotation index. Both paths null AdManager.interstitialAd so the spent
 * ad is not shown again.
 */
package ads.support;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.AppOpenManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

public class ActivityLaunchCallback extends FullScreenContentCallback {
    public final SplashActivity activity;
    public final Intent intent;

    public ActivityLaunchCallback(SplashActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adFailure) {
        AdManager.interstitialAd = null;
        SplashActivity.dismissLoadingDialog();
        AdManager.startActivityWithoutAd(activity, intent);
        AdManager.loadInterstitial(activity.getApplicationContext());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.logAdImpression(activity);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.interstitialAd = null;
        AppOpenManager.isShowingAd = false;
        SplashActivity.dismissLoadingDialog();
        // Only dismissal advances the index, wrapping modulo activityCount: with a count of 3,
        // index 2 becomes 0. A count of 0 throws ArithmeticException before the activity starts.
        AdManager.activityAdIndex = (AdManager.activityAdIndex + 1) % AdManager.adConfig.activityCount.intValue();
        activity.startActivity(intent);
        AdManager.loadInterstitial(activity.getApplicationContext());
    }
}
