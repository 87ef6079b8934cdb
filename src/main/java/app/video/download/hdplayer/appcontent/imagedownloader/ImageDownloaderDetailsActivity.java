/*
 * Shows one DP image with the small native ad; its URL and title arrive as the IMAGEURL and TITLE
 * intent extras. When the download button is tapped, the URL goes to Utils.startDownload.
 */
package app.video.download.hdplayer.appcontent.imagedownloader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import com.bumptech.glide.Glide;

import listener.DebouncedClickListener;

//This activity shows one DP image and downloads it into the folder ViewAllImageActivity lists
public class ImageDownloaderDetailsActivity extends SplashActivity {
    public String imageUrl;

    @Override
    public void onBackPressed() {
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_downloader_details);
        loadNativeAd();
        // Kept in a field because the download listener reads it later. A missing extra leaves it
        // null, and that null goes to both Glide and the download.
        imageUrl = getIntent().getStringExtra("IMAGEURL");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE"));
        Glide.with(this).load(imageUrl).into((ImageView) findViewById(R.id.ivImage));
        findViewById(R.id.fabDownload).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                // The file name carries the current time in milliseconds, giving image_ plus the
                // millisecond count plus .png. Each tap in a later millisecond therefore gets a
                // new name instead of reusing the last one.
                Utils.startDownload(imageUrl, "/Video Downloader/Image Downloader/", ImageDownloaderDetailsActivity.this, "image_" + System.currentTimeMillis() + ".png");
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }
}
