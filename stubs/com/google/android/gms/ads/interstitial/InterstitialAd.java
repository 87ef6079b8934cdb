package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ad SDK (AdMob): InterstitialAd. load is answered on the main thread with a
 * placeholder ad, or the error LoadAdError gives; on show the FullScreenContentCallback hears
 * shown, then dismissed; an ad shown twice fails to show (code 1).
 */
public final class InterstitialAd {
    public final String adUnitId;
    public FullScreenContentCallback callback;
    private boolean shown;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        LoadAdError failure = LoadAdError.forLoad(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                loadCallback.onAdFailedToLoad(failure);
            } else {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean reused = shown;
        shown = true;
        // Reported after the caller's own statements, as the SDK shows in its own activity.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (reused) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown."));
                return;
            }
            // Dismissed follows shown at once here; AdMob reports it only when the user closes the
            // ad.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
