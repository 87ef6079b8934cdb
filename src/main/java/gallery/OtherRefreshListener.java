/*
 * Swipe-to-refresh handler that calls FileListActivity's loadFiles and then turns off that
 * activity's refresh spinner.
 */
package gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OtherRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FileListActivity owner;

    public OtherRefreshListener(FileListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.loadFiles();
        owner.refreshLayout.setRefreshing(false);
    }
}
