/*
 * Swipe-to-refresh handler that reloads the owning fragment's file grid, then stops the spinner
 * once the synchronous reload has finished.
 */
package gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ChingariRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChingariFilesFragment fragment;

    public ChingariRefreshListener(ChingariFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFiles();
        fragment.refreshLayout.setRefreshing(false);
    }
}
