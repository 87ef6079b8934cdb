package gallery;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import fragment.DownloadsFragment;

/**
 * The downloads list screen: DownloadsFragment's grid, refreshed on swipe.
 */
public class FileListActivity extends SplashActivity {
    public DownloadsFragment fragment;
    public SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new DownloadsFragment();
        // commitNow attaches the fragment synchronously, and its view is built when the activity
        // starts, which is before onPostCreate.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    /** The fragment's view, with its swipe layout, exists once the activity has started. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refreshLayout = findViewById(R.id.swiperefresh);
        // Set here rather than in onCreate, because the swipe layout lives in the fragment's view.
        refreshLayout.setOnRefreshListener(new OtherRefreshListener(this));
    }

    public void loadFiles() {
        fragment.loadFiles();
    }
}
