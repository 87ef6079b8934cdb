/*
 * Plays one video from a URL given in the launching Intent and offers a download button. The
 * VIDEOURL and TITLE extras come from VideoClickListener. Playback starts in onCreate and again in
 * onResume. It pauses in onPause and before back navigation, which may wait on
 * showInterstitialThenRun when adOnBack is set. Video completion and download clicks are handed to
 * VideoCompletionListener and DownloadClickListener, each given this activity.
 */
package app.video.download.hdplayer.appcontent.allvideo;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;

import listener.DebouncedClickListener;
import handlers.DownloadClickListener;
import handlers.VideoCompletionListener;

public class AllVideoDetailsActivity extends SplashActivity {

    public VideoView videoView;
    public String videoUrl;
    public ImageView downloadButton;

    @Override
    public void onBackPressed() {
        // Pausing before the ad check stops playback while the back path waits.
        if (videoView != null) {
            videoView.pause();
        }
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(
                    new SplashSingleInstance.SplashFinishedListener() {
                        @Override
                        public void onFinished() {
                            AllVideoDetailsActivity.super.getOnBackPressedDispatcher().onBackPressed();

                        }
                    }
            );
        } else {
            super.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_video_details);

        loadNativeAd();

        // The VIDEOURL extra must be present, because Uri.parse below does not accept null.
        videoUrl = getIntent().getStringExtra("VIDEOURL");

        ((TextView)findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView)findViewById(R.id.tvTitle)).setSelected(true);

        downloadButton = findViewById(R.id.fabDownload);
        videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The spinner is hidden when the media is prepared, not when start is called.
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            }
        });

        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        // VideoView accepts start before preparation and begins playing once the media is
        // prepared.
        videoView.start();

        downloadButton.setOnClickListener(new DownloadClickListener(this));

        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first launch start is called a second time; after
        // onPause it resumes playback.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }
}
