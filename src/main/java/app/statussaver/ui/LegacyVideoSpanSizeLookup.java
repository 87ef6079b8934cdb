package app.statussaver.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes for the grid built by LegacySavedVideosLoader.
 */
public class LegacyVideoSpanSizeLookup extends GridLayoutManager.c_2 {
    public final SavedVideosFragment.LegacySavedVideosLoader task;

    public LegacyVideoSpanSizeLookup(SavedVideosFragment.LegacySavedVideosLoader savedVideosLoader) {
        task = savedVideosLoader;
    }

    @Override
    public int c(int position) {
        // View type 1 fills both grid columns
        if (task.fragment.adapter.c(position) == 1) {
            return 2;
        } else {
            return 1;
        }
    }
}
