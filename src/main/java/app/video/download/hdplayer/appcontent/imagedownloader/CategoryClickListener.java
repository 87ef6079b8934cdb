/*
 * Handles a tap on an image category row by reading the category and name at its stored position
 * from the adapter's activity lists. It then opens ImageDownloaderListActivity with them as the
 * CATEGORY and TITLE extras through launchWithAds.
 */
package app.video.download.hdplayer.appcontent.imagedownloader;

import android.content.Intent;
import android.view.View;

public class CategoryClickListener implements View.OnClickListener {
    public final ImageDownloaderDPImagesActivity.ImagesAdapter outerAdapter;
    public final int position;

    public CategoryClickListener(ImageDownloaderDPImagesActivity.ImagesAdapter outerAdapter, int position) {
        this.outerAdapter = outerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outerAdapter.activity, ImageDownloaderListActivity.class)
                .putExtra("CATEGORY", outerAdapter.activity.categoryList.get(position))
                .putExtra("TITLE", outerAdapter.activity.names.get(position));
        outerAdapter.activity.launchWithAds(intent);
    }
}
