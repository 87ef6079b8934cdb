/*
 * Plays the video named by the "PathVideo" intent extra in a VideoView with a MediaController
 * attached, under a black status bar and with no title. Back, from the key or the back icon,
 * pauses playback and then leaves, after an interstitial when adOnBack is set.
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;

import listener.DebouncedClickListener;

public class VideoPlayerActivity extends SplashActivity {

    /**
     * Null until onCreate assigns it, which is why onBackPressed checks it before pausing.
     */
    public VideoView videoView;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onBackPressed() {
        if(videoView != null){
            videoView.pause();
        }
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(new SplashSingleInstance.SplashFinishedListener() {
                @Override
                public void onFinished() {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
        }else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before content is set, so it comes first, ahead of even
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. Because the flag is applied with ^,
        // a decor view without it gains it and one that already has it loses it.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // Toggles the light status bar flag
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            systemUiVisibility ^= flags;
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }

        setContentView(R.layout.activity_video_player);


        loadNativeAd();

        videoView = findViewById(R.id.videoView);
        Intent mIntent = getIntent();
        // Null when the extra is missing; Uri.parse then throws NullPointerException, which the
        // catch prints, leaving the player with no video.
        String url = mIntent.getStringExtra("PathVideo");

        try {
            MediaController mediaController = new MediaController(this);
            // The controller is anchored to videoView so its playback buttons are placed over the
            // video.
            mediaController.setAnchorView(videoView);

            Uri video = Uri.parse(url);

            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
            // start may come before the source is prepared; VideoView keeps the request and begins
            // playing once preparation finishes.
            videoView.start();

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If you want you can do whatever you want here when the video will be ready
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The back icon is debounced like on the other screens and routed to the same
        // onBackPressed as the system key.
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }});
    }
}
