/*
 * Shows a two-column grid of thumbnails, one for each link in the LIST extra, with the TITLE extra
 * as the heading. Glide loads each link directly as the cell image. Tapping a cell builds a
 * VideoClickListener from the adapter and position. That listener reads videoLinks and this
 * activity's Intent through the adapter's activity field and opens AllVideoDetailsActivity. Back
 * waits on showInterstitialThenRun when adOnBack is set, as on the other screens.
 */
package app.video.download.hdplayer.appcontent.allvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;

import com.bumptech.glide.Glide;

import listener.DebouncedClickListener;

import java.util.ArrayList;

public class AllVideoListActivity extends SplashActivity {

    /**
     * Replaced in onCreate by the LIST extra; getItemCount reads whatever list this field holds.
     */
    public ArrayList<String> videoLinks = new ArrayList<>();

    public RecyclerView videoList;

    @Override
    public void onBackPressed() {
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(
                    new SplashSingleInstance.SplashFinishedListener() {
                        @Override
                        public void onFinished() {
                            AllVideoListActivity.super.getOnBackPressedDispatcher().onBackPressed();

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
        setContentView(R.layout.activity_all_video_list);

        videoList = findViewById(R.id.recyclerView);
        loadNativeAdIntoContainer();
        // getStringArrayListExtra returns null when no LIST extra is present.
        videoLinks = getIntent().getStringArrayListExtra("LIST");
        // Span count 2 places two thumbnails on each row.
        videoList.setLayoutManager(new GridLayoutManager(AllVideoListActivity.this,2));
        videoList.setAdapter(new VideoListAdapter());

        ((TextView)findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView)findViewById(R.id.tvTitle)).setSelected(true);

        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ImageViewHolder>{
        // Gives VideoClickListener access to the enclosing activity
        final AllVideoListActivity activity = AllVideoListActivity.this;

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // The video link itself is given to Glide as the image source, so the thumbnail comes
            // from the video URL.
            Glide.with(AllVideoListActivity.this).load(videoLinks.get(position)).into(holder.imageView);

            // Each bind creates a new listener that captures this cell's position.
            holder.itemView.setOnClickListener(new VideoClickListener(VideoListAdapter.this, position));
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return videoLinks.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ivList);
            }
        }
    }
}
