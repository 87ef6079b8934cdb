/*
 * Sends the file currently shown in FullViewActivity to Utils.shareImageVideoOnWhatsapp, using the
 * path of activity.files at currentPosition.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import listener.DebouncedClickListener;

public class ShareWhatsappListener extends DebouncedClickListener {
    public final FullViewActivity activity;

    public ShareWhatsappListener(FullViewActivity activity, long debounceTimeMs) {
        super(debounceTimeMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The boolean flag is true only when the name contains ".mp4". For example, a.mp4 passes
        // true, while a.jpg or a.webm passes false.
        if (activity.files.get(activity.currentPosition).getName().contains(".mp4")) {
            Utils.shareImageVideoOnWhatsapp(activity.thisActivity,  activity.files.get(activity.currentPosition).getPath(), true);
        } else {
            Utils.shareImageVideoOnWhatsapp(activity.thisActivity,  activity.files.get(activity.currentPosition).getPath(), false);
        }
    }
}
