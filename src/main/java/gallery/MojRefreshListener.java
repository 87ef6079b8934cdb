package gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reloads the Moj file grid on swipe. It then stops the spinner at once, since loadFiles runs
 * synchronously.
 */
public class MojRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MojFilesFragment fragment;

    public MojRefreshListener(MojFilesFragment mojFilesFragment) {
        this.fragment = mojFilesFragment;
    }

    @Override
    public final void onRefresh() {
        MojFilesFragment MojFilesFragment = this.fragment;
        // loadFiles must run first, so the spinner only stops after the list has been rebuilt.
        MojFilesFragment.loadFiles();
        MojFilesFragment.refreshLayout.setRefreshing(false);
    }
}
