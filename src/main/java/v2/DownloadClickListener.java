/*
 * On click, downloads the activity's current videoUrl into the Trending folder, under a file name
 * built from the click time.
 */
package v2;

import android.view.View;

import app.video.download.hdplayer.appcontent.trendingvideo.TrendingDetailsActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

/**
 * Downloads the shown trending video into the folder that VideoCollectionActivity lists.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final TrendingDetailsActivity activity;

    public DownloadClickListener(TrendingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The name is trending_ followed by System.currentTimeMillis() and .mp4, so clicks in
        // different milliseconds get different files.
        Utils.startDownload(activity.videoUrl, "/Video Downloader/Trending/", activity, "trending_" + System.currentTimeMillis() + ".mp4");
    }
}
