/*
 * Displays one image full screen, using a plain ImageView built in code as the whole content view.
 * Glide loads it from the "PathVideo" string extra, with the load tied to this activity through
 * Glide.with(this).
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.os.Bundle;
import android.widget.ImageView;

import app.video.download.hdplayer.adservice.service.SplashActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the image whose address comes in the "PathVideo" extra.
 */
public class ImageViewActivity extends SplashActivity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra("PathVideo")).into(imageView);
    }
}
