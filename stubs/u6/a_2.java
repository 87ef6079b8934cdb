package u6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ad SDK (AdMob): InterstitialAd. a loads (answered on the main thread with a
 * placeholder ad, or the error LoadAdError gives), b sets the FullScreenContentCallback, d shows:
 * the callback hears shown, then dismissed; an ad shown twice fails to show (code 1).
 */
public final class a_2 {
    public final String adUnitId;
    public FullScreenContentCallback callback;
    private boolean shown;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        LoadAdError failure = LoadAdError.forLoad(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                loadCallback.h(failure);
            } else {
                loadCallback.j(new a_2(adUnitId));
            }
        });
    }

    public void b(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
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
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
