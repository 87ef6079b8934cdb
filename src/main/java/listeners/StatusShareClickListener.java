/*
 * Sends the status at one fixed list position as plain text through an ACTION_SEND intent, letting
 * the user pick the receiving app.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import app.video.download.hdplayer.appcontent.imagedownloader.ImageDownloaderListStatusActivity;

/**
 * Shares one status text through the chooser.
 */
public class StatusShareClickListener implements View.OnClickListener {
    public final ImageDownloaderListStatusActivity.StatusAdapter adapter;
    public final int position;

    public StatusShareClickListener(ImageDownloaderListStatusActivity.StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Read at click time from the activity's list, not when the listener was built.
        intent.putExtra(Intent.EXTRA_TEXT, adapter.activity.statuses.get(position).getText());
        // createChooser shows the app picker titled "Share via" each time instead of letting a
        // saved default app take the share.
        adapter.activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
