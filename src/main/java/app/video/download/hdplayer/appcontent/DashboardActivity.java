/*
 * Main menu screen. It hides each feature entry whose AdManager flag is off and loads a native ad
 * into the layout. Taps go through one debounced listener, which sends each to its feature screen
 * through launchWithAds. Back handling depends on AdManager.startScreenCount: at zero a thank-you
 * sheet is shown, and otherwise the adOnBack setting picks between an interstitial and the normal
 * back dispatch. The ad helpers come from SplashActivity, and all of the flags are read from
 * AdManager static state.
 */
package app.video.download.hdplayer.appcontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.CallbackAdapter;
import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.allvideo.AllVideoActivity;
import app.video.download.hdplayer.appcontent.allvideo.MyCreationActivity;
import app.video.download.hdplayer.appcontent.imagedownloader.ImageDownloaderActivity;
import app.video.download.hdplayer.appcontent.imagedownloader.ViewAllImageActivity;
import app.video.download.hdplayer.appcontent.trendingvideo.TrendingVideoActivity;
import app.video.download.hdplayer.appcontent.trendingvideo.VideoCollectionActivity;
import app.video.download.hdplayer.appcontent.videodownloader.DownloaderActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_GalleryActivity;
import app.video.download.hdplayer.appcontent.whatsappstatussaver.WhatzSavedStatusActivity;
import app.video.download.hdplayer.appcontent.whatsappstatussaver.WhatzStatusSaverActivity;

import listener.DebouncedClickListener;

public class DashboardActivity extends SplashActivity {
    /**
     * The views are found in onCreate. All ten share one click listener, which tells them apart by
     * view id.
     */
    public TextView downloaderButton, savedStatusButton, galleryButton, whatsappButton , allVideoButton, myCreationButton, imageDownloaderButton, viewAllImageButton, trendingVideoButton, videoCollectionButton;
    /**
     * Only the downloader tap keeps its Intent in this field; every other tap builds an Intent
     * that is used once and dropped.
     */
    public Intent downloaderIntent;

    @Override
    public void onBackPressed() {
        // A count of zero shows the thank-you sheet instead of leaving. Any other count, for
        // example 2, goes on to the adOnBack check.
        if (AdManager.startScreenCount != 0) {
            // With adOnBack on, a CallbackAdapter for this activity is handed to
            // showInterstitialThenRun; otherwise the dispatcher handles back with no ad.
            if (AdManager.adConfig.adOnBack)
                showInterstitialThenRun(new CallbackAdapter(this, 1));
            else getOnBackPressedDispatcher().onBackPressed();
        } else showThankYouSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        setContentView(R.layout.activity_dashboard);

        downloaderButton = findViewById(R.id.btnDownloader);
        savedStatusButton = findViewById(R.id.card_saved_status);
        galleryButton = findViewById(R.id.rvGallery);
        whatsappButton = findViewById(R.id.rvWhatsapp);
        allVideoButton = findViewById(R.id.allvideo);
        myCreationButton = findViewById(R.id.mycreation);
        imageDownloaderButton = findViewById(R.id.imagedownloader);
        viewAllImageButton = findViewById(R.id.viewallimage);
        trendingVideoButton = findViewById(R.id.trendingvideo);
        videoCollectionButton = findViewById(R.id.videocollection);

        // The native ad loads before the feature checks and does not depend on any of them.
        loadNativeAdIntoContainer();

        // Each flag hides its own entry with GONE, which also frees the space it took in the
        // layout. A hidden entry still gets the listener but cannot be tapped while it is gone.
        if (!AdManager.downloaderEnabled)
            downloaderButton.setVisibility(View.GONE);
        if (!AdManager.galleryEnabled)
            galleryButton.setVisibility(View.GONE);
        if (!AdManager.whatsappEnabled)
            whatsappButton.setVisibility(View.GONE);
        if (!AdManager.savedStatusEnabled)
            savedStatusButton.setVisibility(View.GONE);
        if (!AdManager.allVideoEnabled)
            allVideoButton.setVisibility(View.GONE);
        if (!AdManager.myCreationEnabled)
            myCreationButton.setVisibility(View.GONE);
        if (!AdManager.imageDownloaderEnabled)
            imageDownloaderButton.setVisibility(View.GONE);
        if (!AdManager.viewAllImageEnabled)
            viewAllImageButton.setVisibility(View.GONE);
        if (!AdManager.trendingVideoEnabled)
            trendingVideoButton.setVisibility(View.GONE);
        if (!AdManager.videoCollectionEnabled)
            videoCollectionButton.setVisibility(View.GONE);

        // One instance is shared by all ten entries, so any state it keeps for debouncing is
        // shared across them too.
        View.OnClickListener debouncedOnClickListener = new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View view) {
                // The view id picks the target. For example, a tap on R.id.allvideo builds an
                // Intent for AllVideoActivity and passes it to launchWithAds. An id with no case
                // does nothing.
                switch (view.getId()) {
                    case R.id.btnDownloader:
                        // Every case calls launchWithAds rather than startActivity, so a new
                        // feature entry should use the same call.
                        downloaderIntent = new Intent(DashboardActivity.this, DownloaderActivity.class);
                        launchWithAds(downloaderIntent);
                        break;
                    case R.id.card_saved_status:
                        launchWithAds(new Intent(DashboardActivity.this, WhatzSavedStatusActivity.class));
                        break;
                    case R.id.rvGallery:
                        launchWithAds(new Intent(DashboardActivity.this, Download_GalleryActivity.class));
                        break;
                    case R.id.rvWhatsapp:
                        launchWithAds(new Intent(DashboardActivity.this, WhatzStatusSaverActivity.class));
                        break;
                    case R.id.allvideo:
                        launchWithAds(new Intent(DashboardActivity.this, AllVideoActivity.class));
                        break;
                    case R.id.mycreation:
                        launchWithAds(new Intent(DashboardActivity.this, MyCreationActivity.class));
                        break;
                    case R.id.imagedownloader:
                        launchWithAds(new Intent(DashboardActivity.this, ImageDownloaderActivity.class));
                        break;
                    case R.id.viewallimage:
                        launchWithAds(new Intent(DashboardActivity.this, ViewAllImageActivity.class));
                        break;
                    case R.id.trendingvideo:
                        launchWithAds(new Intent(DashboardActivity.this, TrendingVideoActivity.class));
                        break;
                    case R.id.videocollection:
                        launchWithAds(new Intent(DashboardActivity.this, VideoCollectionActivity.class));
                        break;
                }
            }
        };
        // A button must be registered here as well as in the switch; an id that has a case but is
        // never registered is never reached.
        savedStatusButton.setOnClickListener(debouncedOnClickListener);
        whatsappButton.setOnClickListener(debouncedOnClickListener);
        galleryButton.setOnClickListener(debouncedOnClickListener);
        downloaderButton.setOnClickListener(debouncedOnClickListener);
        allVideoButton.setOnClickListener(debouncedOnClickListener);
        myCreationButton.setOnClickListener(debouncedOnClickListener);
        imageDownloaderButton.setOnClickListener(debouncedOnClickListener);
        viewAllImageButton.setOnClickListener(debouncedOnClickListener);
        trendingVideoButton.setOnClickListener(debouncedOnClickListener);
        videoCollectionButton.setOnClickListener(debouncedOnClickListener);
    }
}
