/*
 * Swipe-to-refresh handler that reloads the owning fragment's sorted grid, then stops the spinner
 * after that synchronous reload returns.
 */
package gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class InstaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InstaFilesFragment fragment;

    public InstaRefreshListener(InstaFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFiles();
        fragment.refreshLayout.setRefreshing(false);
    }
}
