/*
 * Opens TrendingDetailsActivity for the thumbnail at the stored position. It passes that item's
 * video URL as VIDEOURL and forwards the list screen's own TITLE extra, so the detail heading
 * shows the category name. The activity is started directly with startActivity.
 */
package app.video.download.hdplayer.appcontent.trendingvideo;

import android.content.Intent;
import android.view.View;

public class TrendingListItemClickListener implements View.OnClickListener {
    public final int position;
    public final TrendingListActivity.TrendingListAdapter adapter;

    public TrendingListItemClickListener(TrendingListActivity.TrendingListAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(adapter.activity,
                TrendingDetailsActivity.class).putExtra("VIDEOURL",adapter.activity.idioms.get(position).getVideoUrl())
                .putExtra("TITLE",adapter.activity.getIntent().getStringExtra("TITLE")));
    }
}
