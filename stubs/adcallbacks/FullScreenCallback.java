package adcallbacks;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in for the ad SDK (AdMob): FullScreenContentCallback. startAndResume is the dismissal,
 * onFailure the failure to show, onFinish the showing.
 */
public abstract class FullScreenCallback {
    public void startAndResume() {
    }

    public void onFailure(AdError adFailure) {
    }

    public void onFinish() {
    }
}
