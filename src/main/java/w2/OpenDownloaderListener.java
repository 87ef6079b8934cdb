/*
 * Launches DownloaderActivity from FullViewActivity on a debounced click. It builds an explicit
 * Intent and passes it to the activity's own openActivity method instead of calling startActivity
 * here.
 */
package w2;

import android.content.Intent;
import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.DownloaderActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.FullViewActivity;
import listener.DebouncedClickListener;

public class OpenDownloaderListener extends DebouncedClickListener {
    public final FullViewActivity activity;

    public OpenDownloaderListener(FullViewActivity activity, long debounceTimeMs) {
        super(debounceTimeMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.openActivity(new Intent(activity, DownloaderActivity.class));
    }
}
