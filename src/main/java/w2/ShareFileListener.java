/*
 * Shares the file currently shown in FullViewActivity, taken from activity.files at
 * currentPosition. The file name decides whether it goes to video sharing or image sharing.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import listener.DebouncedClickListener;

public class ShareFileListener extends DebouncedClickListener {
    public final FullViewActivity activity;

    public ShareFileListener(FullViewActivity activity, long debounceTimeMs) {
        super(debounceTimeMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Any name containing ".mp4" anywhere goes to shareVideo, for example clip.mp4 or even
        // clip.mp4.jpg; every other name, including other video formats, goes to shareImage.
        if (activity.files.get(activity.currentPosition).getName().contains(".mp4")) {
            Utils.shareVideo(activity.thisActivity, activity.files.get(activity.currentPosition).getPath());
        } else {
            Utils.shareImage(activity.thisActivity, activity.files.get(activity.currentPosition).getPath());
        }
    }
}
