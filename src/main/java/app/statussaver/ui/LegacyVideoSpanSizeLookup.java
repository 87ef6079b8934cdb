/*
 * Sizes grid cells for the pre-API 30 saved-videos loader; each call reads task.fragment.adapter
 * afresh, so that field must be non-null once the grid lays out.
 */
package app.statussaver.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class LegacyVideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SavedVideosFragment.LegacySavedVideosLoader task;

    public LegacyVideoSpanSizeLookup(SavedVideosFragment.LegacySavedVideosLoader savedVideosLoader) {
        task = savedVideosLoader;
    }

    @Override
    public int getSpanSize(int position) {
        // View type 1 fills both grid columns
        if (task.fragment.adapter.getItemViewType(position) == 1) {
            return 2;
        } else {
            return 1;
        }
    }
}
