package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.download.hdplayer.appcontent.imagedownloader.ViewAllImageActivity;

/**
 * Reloads the downloaded images on swipe, then stops the spinner, since loadImageFiles runs
 * synchronously.
 */
public class ImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ViewAllImageActivity activity;

    public ImageRefreshListener(ViewAllImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // onRefresh runs on the UI thread, so the image listing blocks it until it finishes.
        activity.loadImageFiles();
        activity.refreshLayout.setRefreshing(false);
    }
}
