package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Stand-in for the ad SDK (AdMob): AppOpenAd. load is answered on the main thread with a
 * placeholder ad, or the error LoadAdError gives; show shows it the way an interstitial shows
 * (InterstitialAd.show).
 */
public final class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public final int orientation;
    private final InterstitialAd screen;

    public AppOpenAd(String adUnitId, int orientation) {
        this.orientation = orientation;
        this.screen = new InterstitialAd(adUnitId);
    }

    /**
     * Context and request go unused here; the SDK sends the request to fetch an ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback loadCallback) {
        LoadAdError failure = LoadAdError.forLoad(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                loadCallback.onAdFailedToLoad(failure);
            } else {
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId, orientation));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        screen.setFullScreenContentCallback(callback);
    }

    public void show(Activity activity) {
        // Dismissal follows at once here; the SDK waits for the user to close the ad.
        screen.show(activity);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
