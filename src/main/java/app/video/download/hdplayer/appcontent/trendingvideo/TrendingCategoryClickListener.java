/*
 * Handles a tap on one category row. At click time it reads the name at the stored position from
 * the activity's categoryNames. It passes that name as both CATEGORY and TITLE to
 * TrendingListActivity, which it starts through the activity's launchWithAds.
 */
package app.video.download.hdplayer.appcontent.trendingvideo;

import android.content.Intent;
import android.view.View;

public class TrendingCategoryClickListener implements View.OnClickListener {
    public final int position;
    public final TrendingVideoActivity.TrendingCategoryAdapter adapter;

    public TrendingCategoryClickListener(TrendingVideoActivity.TrendingCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.launchWithAds(new Intent(adapter.activity, TrendingListActivity.class).putExtra("CATEGORY", adapter.activity.categoryNames.get(position)).putExtra("TITLE", adapter.activity.categoryNames.get(position)));
    }
}
