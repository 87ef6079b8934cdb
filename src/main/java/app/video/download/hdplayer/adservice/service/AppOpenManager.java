/*
 * Keeps one app-open ad cached and shows it when the process returns to the foreground. At
 * construction it registers both as an activity-lifecycle callback, which tracks currentActivity,
 * and as a process lifecycle observer, whose ON_START either opens SplashSingleInstance or calls
 * showAppOpenAd. showAppOpenAd shows the cached ad when it is fresh, not already showing and the
 * current activity is not excluded; otherwise it starts a new load. Failed loads are retried on a
 * main-looper handler according to preloadAppOpenValues until the retry budget runs out, and then
 * the listener is notified.
 */
package app.video.download.hdplayer.adservice.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;
import java.util.HashSet;

import ads.support.ServiceTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Wall-clock milliseconds of the last successful load; together with appOpenAd it decides
     * freshness in isAdAvailable.
     */
    public long lastLoadTime = 0;

    public AppOpenAd appOpenAd = null;

    /**
     * The last activity that started or resumed. The lifecycle callbacks here only set it and
     * never clear it.
     */
    public Activity currentActivity;
    /**
     * Shared across the app: AdDismissCallback resets it, and showAppOpenAd refuses to show while
     * it is true.
     */
    public static boolean isShowingAd = false;

    /**
     * Failed attempts in the current retry run; it is reset to 0 on a successful load or when
     * retries stop.
     */
    public int retryCount = 0;
    public final Handler handler;
    public static AppOpenManager instance;

    /**
     * Component-name strings matched against currentActivity.getComponentName().toString(); the ad
     * is not shown over a matching activity.
     */
    public static final HashSet<String> excludedActivities = new HashSet<>();

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        handler = new Handler(application.getMainLooper());
    }

    /**
     * Reads preloadAppOpenValues as "maxRetries-delaySeconds". For example, "3-5" schedules a
     * ServiceTask 5000 ms later while retryCount is below 3. A missing or malformed value throws
     * inside the try and is treated like a spent budget: the listener, if any, is told the flow
     * finished, and the counter resets.
     */
    public static void handleLoadFailure(
            AppOpenManager manager, AppOpenManager.AdFinishedListener listener) {
        try {
            String[] split = AdManager.adConfig
                    .preloadAppOpenValues
                    .split("-");
            if (manager.retryCount < Integer.parseInt(split[0])) {
                long delay = 1000L * Integer.parseInt(split[1]);
                manager.handler.postDelayed(
                        new ServiceTask(manager, listener, 0), delay);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onAdFinished();
        }
        manager.retryCount = 0;
    }

    public interface AdFinishedListener {
        void onAdFinished();
    }

    /**
     * Loads only when no fresh ad is cached and at least one app-open id is configured. The
     * listener is used only on failure: a successful load caches the ad without calling it, and an
     * index of -1 ends the attempt without calling it either.
     */
    public void loadAppOpenAd(AppOpenManager.AdFinishedListener listener) {
        if (!isAdAvailable() && !AdManager.adConfig.adMob.appOpenId.isEmpty()) {

            AppOpenAd.AppOpenAdLoadCallback loaderCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    lastLoadTime = (new Date()).getTime();
                    retryCount = 0;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    handleLoadFailure(AppOpenManager.this, listener);
                }
            };
            int index = AdManager.nextAppOpenIndex();
            if (index == -1) return;
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();

            // currentActivity is the load context, so an activity must have started before this
            // runs.
            AppOpenAd.load(currentActivity,
                    AdManager.adConfig.adMob.appOpenId.get(index),
                    request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loaderCallback);
        }
    }

    public boolean isAdAvailable() {
        // A cached ad counts as usable for 4 hours after it loaded.
        return appOpenAd != null && ((new Date()).getTime() - lastLoadTime < 4 * DateUtils.HOUR_IN_MILLIS);
    }

    /**
     * Picks the network from displayAdsOrder, using displayAdsIndex when alternativeAds is on and
     * the first entry otherwise. For "Admob" with a usable id, AppOpenLoadListener receives the
     * result; without a usable id the listener is told at once. Any other name matches no case,
     * and the listener is not called.
     */
    public void loadAdByDisplayOrder(
            AdFinishedListener listener) {

        String ad = AdManager.adConfig.displayAdsOrder
                .get(AdManager.adConfig.alternativeAds ? AdManager.displayAdsIndex : 0);
        switch (ad) {
            case "Admob":
                if (!AdManager.adConfig.adMob.appOpenId.isEmpty()) {
                    AppOpenLoadListener admobLoadListener =
                            new AppOpenLoadListener(this, listener);
                    int index = AdManager.nextAppOpenIndex();
                    if (index != -1) {
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest request = builder.build();
                        AppOpenAd.load(currentActivity,
                                AdManager.adConfig.adMob.appOpenId.get(index),
                                request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                                admobLoadListener);
                        break;
                    }
                }
                listener.onAdFinished();
                break;
        }
    }

    /**
     * Returns without doing anything when no display order is configured, and only "Admob" has a
     * branch. When the cached ad cannot be shown, a load starts with no listener, so a later
     * foreground return may find an ad ready.
     */
    public void showAppOpenAd() {

        if (AdManager.adConfig.displayAdsOrder.isEmpty()) return;

        String ad = AdManager.adConfig.displayAdsOrder
                .get(AdManager.adConfig.alternativeAds ? AdManager.displayAdsIndex : 0);
        switch (ad) {
            case "Admob":
                boolean excluded = excludedActivities.contains(currentActivity.getComponentName().toString());
                if (!isShowingAd && isAdAvailable() && !excluded) {
                    AppOpenManagerDismissCallback dismissCallback =
                            new AppOpenManagerDismissCallback(this);
                    appOpenAd.setFullScreenContentCallback(dismissCallback);
                    appOpenAd.show(currentActivity);
                } else {
                    loadAppOpenAd(null);
                }
                break;
        }
    }

    /**
     * Fires when the process as a whole comes to the foreground, not once per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // mTitle "1" routes foreground returns through the splash interstitial instead of the
        // app-open ad.
        if (AdManager.adConfig.mTitle.equals("1")) {
            Intent intent = new Intent(currentActivity, SplashSingleInstance.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            currentActivity.startActivity(intent);
        } else {
            showAppOpenAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity,
                                  Bundle savedInstanceState) {
    }

    /**
     * Both the started and resumed callbacks record the activity, so the ad calls have a current
     * activity to show over or load with.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
