/*
 * Sizes grid cells for the API 30+ saved-images loader: each call reads the adapter through the
 * loader's fragment field, so it follows whichever adapter the fragment holds at layout time.
 */
package app.statussaver.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class ImageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public final SavedImagesFragment.SavedImagesLoader task;

        public ImageSpanSizeLookup(SavedImagesFragment.SavedImagesLoader savedImagesLoader) {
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
