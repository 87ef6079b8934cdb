package gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reloads the Chingari file grid on swipe. It then stops the spinner at once, since loadFiles runs
 * synchronously.
 */
public class ChingariRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChingariFilesFragment fragment;

    public ChingariRefreshListener(ChingariFilesFragment chingariFilesFragment) {
        this.fragment = chingariFilesFragment;
    }

    @Override
    public final void onRefresh() {
        ChingariFilesFragment ChingariFilesFragment = this.fragment;
        // loadFiles must run first, so the spinner only stops after the list has been rebuilt.
        ChingariFilesFragment.loadFiles();
        ChingariFilesFragment.refreshLayout.setRefreshing(false);
    }
}
