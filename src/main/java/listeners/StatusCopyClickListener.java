/*
 * Copies the status at one fixed list position, read from the adapter's activity, to the system
 * clipboard as plain text.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.video.download.hdplayer.appcontent.imagedownloader.ImageDownloaderListStatusActivity;

/**
 * Puts one status text on the clipboard.
 */
public class StatusCopyClickListener implements View.OnClickListener {
    public final ImageDownloaderListStatusActivity.StatusAdapter adapter;
    /**
     * Fixed when the listener is made; the text is looked up at click time, so it is whatever
     * status sits at this index then.
     */
    public final int position;

    public StatusCopyClickListener(ImageDownloaderListStatusActivity.StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String text = adapter.activity.statuses.get(position).getText();
        ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; "status" is the clip's label, shown to the user,
        // and is not part of the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("status", text));
    }
}
