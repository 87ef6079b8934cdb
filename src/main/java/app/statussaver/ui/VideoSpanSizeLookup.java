/*
 * Sizes grid cells for the API 30+ saved-videos loader, returning 2 or 1 by the view type the
 * fragment's current adapter reports for the position.
 */
package app.statussaver.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SavedVideosFragment.SavedVideosLoader task;

    public VideoSpanSizeLookup(SavedVideosFragment.SavedVideosLoader savedVideosLoader) {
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
