/*
 * Downloader hub screen that shows one button per source platform, hides each button whose
 * AdManager flag is off, and opens the matching downloader screen through launchWithAds. One
 * shared click listener routes all five buttons by view id, and both the back arrow and the system
 * back key go through onBackPressed. onCreate must set self before any click can arrive, because
 * each branch uses it as the Intent context.
 */
package app.video.download.hdplayer.appcontent.videodownloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.ChingariActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.FacebookActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.MojActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.TwitterActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import listener.DebouncedClickListener;

public class DownloaderActivity extends SplashActivity {

    public TextView twitterView;
    public TextView mojView;
    public TextView instaView;
    public TextView chingariView;
    public TextView fbView;
    /**
     * Holds this activity for use inside the anonymous listener, where this means the listener
     * itself; it is null until onCreate assigns it.
     */
    public DownloaderActivity self;


    /**
     * The field initialiser runs before onCreate, so the listener exists early but only works once
     * self is set. Button ids not listed in the switch are ignored.
     */
    public DebouncedClickListener throttledClickListener = new DebouncedClickListener(2000L) {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {

                case R.id.rvMoj:
                    // Each case builds an explicit Intent for one downloader screen and passes it
                    // to launchWithAds instead of calling startActivity directly.
                    launchWithAds(new Intent(self, MojActivity.class));
                    break;

                case R.id.rvInsta:
                    launchWithAds(new Intent(self, InstagramActivity.class));
                    break;

                case R.id.rvChingari:
                    launchWithAds(new Intent(self, ChingariActivity.class));
                    break;

                case R.id.rvTwitter:
                    launchWithAds(new Intent(self, TwitterActivity.class));
                    break;
                case R.id.rvFB:
                    launchWithAds(new Intent(self, FacebookActivity.class));
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The interstitial is shown only when the remote flag is on. Both branches end in the same
        // getOnBackPressedDispatcher().onBackPressed() call, so leaving the screen does not depend on the ad.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {getOnBackPressedDispatcher().onBackPressed();}

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader);

        fetchRemoteConfig();

        fbView = (TextView) findViewById(R.id.rvFB);
        instaView = (TextView) findViewById(R.id.rvInsta);
        twitterView = (TextView) findViewById(R.id.rvTwitter);
        mojView = (TextView) findViewById(R.id.rvMoj);
        chingariView = (TextView) findViewById(R.id.rvChingari);

        // The back arrow calls onBackPressed, so it follows the same ad-flag path as the system
        // back key.
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // GONE removes a disabled platform's button from the layout entirely; its click listener
        // is still set below, but a gone view cannot be tapped.
        if (!AdManager.facebookEnabled) {
            fbView.setVisibility(View.GONE);
        }
        if (!AdManager.instagramEnabled) {
            instaView.setVisibility(View.GONE);
        }
        if (!AdManager.twitterEnabled) {
            twitterView.setVisibility(View.GONE);
        }
        if (!AdManager.mojEnabled) {
            mojView.setVisibility(View.GONE);
        }
        if (!AdManager.chingariEnabled) {
            chingariView.setVisibility(View.GONE);
        }

        // Assigned before the listeners are attached, so the switch never builds an Intent with a
        // null context.
        self = this;
        Utils.createFileFolder();
        instaView.setOnClickListener(throttledClickListener);
        mojView.setOnClickListener(throttledClickListener);
        chingariView.setOnClickListener(throttledClickListener);
        fbView.setOnClickListener(throttledClickListener);
        twitterView.setOnClickListener(throttledClickListener);
        Utils.createFileFolder();
    }
}
