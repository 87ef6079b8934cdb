/*
 * Runs a single Utils.startDownload call on a thread of its own, saving under
 * Utils.RootDirectoryInsta with the given file name. InstagramLoadCallback starts one of these for
 * each item when a response holds several media items.
 */
package w2;

import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

public class InstagramDownloadThread extends Thread {
    public final InstagramActivity activity;
    public final String url;
    public final String fileName;

    public InstagramDownloadThread(InstagramActivity activity, String url, String fileName) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        Utils.startDownload(url, Utils.RootDirectoryInsta, activity, fileName);
    }
}
