/*
 * Full-screen viewer for one status: onCreate reads the "image", "type" and "pack" extras, loads
 * the image URI into iv_status with Glide, and wires the back arrow to onBackPressed.
 */
package app.video.download.hdplayer.appcontent.whatsappstatussaver;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import listener.DebouncedClickListener;

/**
 * Shows one status full screen: "image" is its URI, "type" its kind, "pack" the app it came from.
 */
public class WhatzImageViewerActivity extends SplashActivity {
    public String image;
    public String type;
    public String pack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatz_image_viewer);
        image = getIntent().getStringExtra("image");
        // type and pack are only stored in these public fields; nothing in onCreate reads them.
        type = getIntent().getStringExtra("type");
        pack = getIntent().getStringExtra("pack");
        // Uri.parse throws on a null string, so the launching intent must carry the "image" extra.
        com.bumptech.glide.Glide.with(this).load(Uri.parse(image)).into((ImageView) findViewById(R.id.iv_status));
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(android.view.View v) {
                onBackPressed();
            }
        });
    }
}
