/*
 * Sizes grid cells for the pre-API 30 saved-images loader, returning 2 or 1 by view type; the
 * adapter is looked up through the loader's fragment on every call and is not stored here.
 */
package app.statussaver.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class LegacyImageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public final SavedImagesFragment.LegacySavedImagesLoader task;

        public LegacyImageSpanSizeLookup(SavedImagesFragment.LegacySavedImagesLoader savedImagesLoader) {
            task = savedImagesLoader;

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
