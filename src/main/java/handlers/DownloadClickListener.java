/*
 * Starts a download of the detail screen's video when clicked, handing Utils.startDownload the
 * activity's videoUrl, a folder path, the activity itself and a new file name.
 */
package handlers;

import android.view.View;

import app.video.download.hdplayer.appcontent.allvideo.AllVideoDetailsActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

/**
 * Downloads the shown video into the folder that MyCreationActivity lists.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final AllVideoDetailsActivity activity;

    public DownloadClickListener(AllVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The name carries the current millisecond count, so taps made in different milliseconds
        // save to different files rather than one name.
        Utils.startDownload(activity.videoUrl, "/Video Downloader/All Video/", activity, "allvideo_" + System.currentTimeMillis() + ".mp4");
    }
}
