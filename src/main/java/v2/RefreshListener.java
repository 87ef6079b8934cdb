package v2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.download.hdplayer.appcontent.trendingvideo.VideoCollectionActivity;

/**
 * Reloads the video collection on swipe, then stops the spinner, since loadFiles runs
 * synchronously.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoCollectionActivity activity;

    public RefreshListener(VideoCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadFiles();
        // Must follow loadFiles; turning the spinner off first would end it before the reload.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
