package handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.download.hdplayer.appcontent.allvideo.MyCreationActivity;

/**
 * Reloads My Creation on swipe, then stops the spinner, since loadFiles runs synchronously.
 */
public class CreationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyCreationActivity activity;

    public CreationRefreshListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // onRefresh runs on the UI thread, so the reload blocks it until the listing is done.
        activity.loadFiles();
        activity.swipeRefresh.setRefreshing(false);
    }
}
