package app.video.download.hdplayer.appcontent.imagedownloader;

import android.content.Intent;
import android.view.View;

/**
 * Opens the text status list for one category. The position must be valid for both categoryList
 * and names.
 */
public class StatusClickListener implements View.OnClickListener {
    public final ImageDownloaderDPTextActivity.TextAdapter outerAdapter;
    public final int position;

    public StatusClickListener(ImageDownloaderDPTextActivity.TextAdapter outerAdapter, int position) {
        this.outerAdapter = outerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // ImageDownloaderListStatusActivity reads these CATEGORY and TITLE extras in onCreate.
        outerAdapter.activity.launchWithAds(new Intent(outerAdapter.activity, ImageDownloaderListStatusActivity.class)
                .putExtra("CATEGORY", outerAdapter.activity.categoryList.get(position))
                .putExtra("TITLE", outerAdapter.activity.names.get(position)));
    }
}
