/*
 * Shows a how-to image for one platform, chosen by the integer POS extra; the back arrow and the
 * got-it button both leave through the ad-aware onBackPressed.
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import listener.DebouncedClickListener;

public class Activity_Howto extends SplashActivity {

    @Override
    public void onBackPressed() {
        // Same rule as the other screens: the interstitial runs first only when adOnBack is set,
        // and both paths end in the dispatcher's back handling.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {getOnBackPressedDispatcher().onBackPressed();}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howto);

        loadNativeAd();

            findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
                @Override
                public void onDebouncedClick(View v) {
                    onBackPressed();
                }
            });

            // The got-it button does the same as back, so dismissing the guide may also show an
            // interstitial.
            findViewById(R.id.iv_gotit).setOnClickListener(new DebouncedClickListener(2000L) {
                @Override
                public void onDebouncedClick(View v) {
                    onBackPressed();
                }
            });

            // Defaults to 1 when no POS extra is sent, which shows the Moj image; ChingariActivity
            // sends 2.
            int pos = getIntent().getIntExtra("POS", 1);

            // Values 1 to 5 map to Moj, Chingari, Instagram, Facebook and Twitter; any other value
            // leaves the image from the layout unchanged.
            switch (pos) {
                case 1:
                    ((ImageView) findViewById(R.id.iv_img)).setImageResource(R.drawable.htu_moj);
                    break;
                case 2:
                    ((ImageView) findViewById(R.id.iv_img)).setImageResource(R.drawable.htu_chingari);
                    break;
                case 3:
                    ((ImageView) findViewById(R.id.iv_img)).setImageResource(R.drawable.htu_instagram);
                    break;

                case 4:
                    ((ImageView) findViewById(R.id.iv_img)).setImageResource(R.drawable.htu_facebbok);
                    break;

                case 5:
                    ((ImageView) findViewById(R.id.iv_img)).setImageResource(R.drawable.htu_twitter);
                    break;
            }
        }
    }
