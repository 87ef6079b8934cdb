/*
 * Handles a tap on an image tile by taking the image URL of the item at its stored position and
 * the TITLE extra the list activity was started with. It then opens ImageDownloaderDetailsActivity
 * with a plain startActivity call.
 */
package app.video.download.hdplayer.appcontent.imagedownloader;

import android.content.Intent;
import android.view.View;

public class ImageDetailsClickListener implements View.OnClickListener {
    public final ImageDownloaderListActivity.ListAdapter outerAdapter;
    public final int position;

    public ImageDetailsClickListener(ImageDownloaderListActivity.ListAdapter outerAdapter, int position) {
        this.outerAdapter = outerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outerAdapter.activity.startActivity(new Intent(outerAdapter.activity, ImageDownloaderDetailsActivity.class)
                .putExtra("IMAGEURL", outerAdapter.activity.items.get(position).getImage())
                .putExtra("TITLE", outerAdapter.activity.getIntent().getStringExtra("TITLE")));
    }
}
