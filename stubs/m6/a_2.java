package m6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Stand-in for the ad SDK (AdMob): AppOpenAd. a loads (answered on the main thread with a
 * placeholder ad, or the error LoadAdError gives), b sets the FullScreenContentCallback, c shows
 * it the way an interstitial shows (InterstitialAd.show). a_3 is AppOpenAdLoadCallback: j is onAdLoaded (an
 * m6.a_2), h onAdFailedToLoad.
 */
public final class a_2 {
    public final int orientation;
    private final InterstitialAd screen;

    public a_2(String adUnitId, int orientation) {
        this.orientation = orientation;
        this.screen = new InterstitialAd(adUnitId);
    }

    public static void a(Context context, String adUnitId, AdRequest request, int orientation, a_3 loadCallback) {
        LoadAdError failure = LoadAdError.forLoad(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                loadCallback.h(failure);
            } else {
                loadCallback.j(new a_2(adUnitId, orientation));
            }
        });
    }

    public void b(FullScreenContentCallback callback) {
        screen.setFullScreenContentCallback(callback);
    }

    public void c(Activity activity) {
        screen.show(activity);
    }

    public abstract static class a_3 {
        public void j(Object ad) {
        }

        public void h(LoadAdError loadAdError) {
        }
    }
}
