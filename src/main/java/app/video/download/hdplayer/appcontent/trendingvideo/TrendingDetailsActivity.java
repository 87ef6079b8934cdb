/*
 * Plays one remote video from the VIDEOURL extra under its TITLE heading, with a download button
 * and a back button. Playback starts in onCreate, pauses in onPause and on back, and starts again
 * in onResume, so leaving and returning continues on the same VideoView.
 */
package app.video.download.hdplayer.appcontent.trendingvideo;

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

import v2.DownloadClickListener;
import v2.VideoCompletionListener;

public class TrendingDetailsActivity extends SplashActivity {
    public ImageView downloadButton;
    public VideoView videoView;
    public String videoUrl;



    @Override
    public void onBackPressed() {
        if (videoView != null)
        {
            // Pausing first stops playback before any deferred back action runs.
            videoView.pause();
        }
        // When AdManager.adConfig.adOnBack is set, the back step is handed to
        // showInterstitialThenRun and runs from its onFinished; otherwise it runs at once. The
        // dispatcher runs any registered back callbacks or, with none, the default back action.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(new SplashSingleInstance.SplashFinishedListener() {
                @Override
                public void onFinished() {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_details);

        loadNativeAd();

        ((TextView)findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView)findViewById(R.id.tvTitle)).setSelected(true);
        videoUrl = getIntent().getStringExtra("VIDEOURL");
        downloadButton = findViewById(R.id.fabDownload);
        videoView = findViewById(R.id.videoView);
        // VIDEOURL must be present, because Uri.parse throws on a null string.
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The progress bar stays until the media is prepared; if preparation never
                // succeeds, nothing here hides it.
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new VideoCompletionListener(TrendingDetailsActivity.this));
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
    public void onPause() {
        super.onPause();
        if (videoView != null)
        {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoView != null)
        {
            // onResume also runs right after onCreate, so start is requested a second time on the
            // first showing.
            videoView.start();
        }
    }
}
