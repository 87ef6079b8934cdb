/*
 * Splash shown on a foreground return when AppOpenManager routes there. It registers itself
 * against the app-open ad, draws a full-screen splash, and then either loads an interstitial whose
 * SplashAdLoadListener later calls the finish listener, or calls that listener at once. The finish
 * listener closes the splash through the back dispatcher's fallback, while the empty onBackPressed
 * keeps a user back press from leaving early.
 */
package app.video.download.hdplayer.adservice.service;

import codec.StringDecoder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.video.download.hdplayer.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class SplashSingleInstance extends SplashActivity {

    public SplashSingleInstance() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so it takes effect ahead of this activity's own start
        // callbacks.
        AdManager.excludeFromAppOpenAd(this);
        super.onCreate(savedInstanceState);
        // With the layout-fullscreen flag and the transparent status bar on API 24+ the splash
        // draws under it.
        this.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        this.setContentView(R.layout.activity_splash_screen);

        SplashFinishedListener splashFinishedListener =
                () -> getOnBackPressedDispatcher().onBackPressed();
        String ad = AdManager.adConfig.displayAdsOrder
                .get(AdManager.adConfig.alternativeAds ? AdManager.displayAdsIndex : 0);
        // Only the configured network loads an interstitial; any other value finishes this splash
        // at once.
        if (ad.equals(StringDecoder.decode(7059009648435566164L))) {
            if (!AdManager.adConfig.adMob.interstitialAd.isEmpty()) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                // An index of -1, like an empty interstitial list, falls through to finishing the
                // splash at once.
                int index = AdManager.nextInterstitialIndex();
                if (index != -1) {
                    InterstitialAd.load(this, AdManager.adConfig.adMob.interstitialAd.get(index),
                            request, new SplashAdLoadListener(splashFinishedListener, this));
                    return;
                }
            }
        }
        splashFinishedListener.onFinished();
    }


    @Override
    public void onBackPressed() {
    }

    public interface SplashFinishedListener {
        void onFinished();
    }

}
