/*
 * Opens the player screen for the tapped thumbnail. It passes the thumbnail's link as VIDEOURL and
 * the list screen's own TITLE extra, so the player shows the category name rather than a per-video
 * title.
 */
package app.video.download.hdplayer.appcontent.allvideo;

import android.content.Intent;
import android.view.View;

public class VideoClickListener implements View.OnClickListener {
    public final AllVideoListActivity.VideoListAdapter adapter;
    public final int position;

    public VideoClickListener(AllVideoListActivity.VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(
                new Intent(adapter.activity, AllVideoDetailsActivity.class)
                        .putExtra("VIDEOURL", adapter.activity.videoLinks.get(position))
                        .putExtra("TITLE", adapter.activity.getIntent().getStringExtra("TITLE"))
        );
    }
}
