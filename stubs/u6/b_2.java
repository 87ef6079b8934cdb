package u6;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ad SDK (AdMob): InterstitialAdLoadCallback. j is onAdLoaded (an u6.a_2), h
 * onAdFailedToLoad.
 */
public abstract class b_2 {
    public void j(Object ad) {
    }

    public void h(LoadAdError loadAdError) {
    }
}
