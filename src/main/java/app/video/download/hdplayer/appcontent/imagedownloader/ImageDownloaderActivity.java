/*
 * Acts as the image downloader hub: it inherits the ad helpers from SplashActivity, shows the big
 * native ad, and opens one of the two category screens on a tap. Each screen is opened through
 * launchWithAds, so an interstitial may come first.
 */
package app.video.download.hdplayer.appcontent.imagedownloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import listener.DebouncedClickListener;

//This activity is the image downloader hub: DP images and status texts
public class ImageDownloaderActivity extends SplashActivity {

    @Override
    public void onBackPressed() {
        // When adOnBack is set, the back action waits on showInterstitialThenRun. That runs it at
        // once if no interstitial is due in the rotation, and otherwise after the ad.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_downloader);
        loadNativeAdIntoContainer();
        DebouncedClickListener listener = new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                if (id == R.id.tvDpImages) {
                    launchWithAds(new Intent(ImageDownloaderActivity.this, ImageDownloaderDPImagesActivity.class));
                } else if (id == R.id.tvDpText) {
                    launchWithAds(new Intent(ImageDownloaderActivity.this, ImageDownloaderDPTextActivity.class));
                } else {
                    // Only three views get this listener, so this branch serves ivBack and applies
                    // the same back rule.
                    onBackPressed();
                }
            }
        };
        findViewById(R.id.tvDpImages).setOnClickListener(listener);
        findViewById(R.id.tvDpText).setOnClickListener(listener);
        findViewById(R.id.ivBack).setOnClickListener(listener);
    }
}
