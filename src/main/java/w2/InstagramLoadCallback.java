/*
 * Starts downloads for the media in a parsed Instagram response. For each item, a video uses
 * videoUrl and any other item uses imageUrl. activity.getDownloadPath builds a path from the
 * response's shared downloadItem, and only the text after its last slash is kept as the file name.
 * A single item is downloaded by calling Utils.startDownload on the thread that delivered
 * onResult; several items get one InstagramDownloadThread each. A null or empty list hides the
 * progress dialog and calls onNoMediaFound.
 */
package w2;

import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import b3.InstagramMediaItem;
import c3.DownloadItem;
import c3.InstagramResponse;
import e3.ResultCallback;

import java.util.List;

public class InstagramLoadCallback implements ResultCallback<InstagramResponse> {
    public final InstagramActivity activity;

    public InstagramLoadCallback(InstagramActivity activity, String description) {
        this.activity = activity;
    }

    @Override
    public void onResult(InstagramResponse response) {
        List<InstagramMediaItem> mediaList = response.items;
        if (mediaList != null && mediaList.size() > 0) {
            if (mediaList.size() == 1) {
                InstagramMediaItem item = mediaList.get(0);
                DownloadItem downloadItem = response.downloadItem;
                String url;
                if (item.isVideo) {
                    url = item.videoUrl;
                } else {
                    url = item.imageUrl;
                }
                Utils.hideProgressDialog(activity);
                String path = activity.getDownloadPath(downloadItem, url, item.isVideo);
                // For example, a path ending in /Insta/abc.mp4 gives abc.mp4. If the path has no
                // slash, lastIndexOf returns -1, so substring(0) keeps the whole path.
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                Utils.startDownload(url, Utils.RootDirectoryInsta, activity, fileName);
            } else {
                // Several items are downloaded on their own threads
                for (InstagramMediaItem item : mediaList) {
                    DownloadItem downloadItem = response.downloadItem;
                    String url;
                    if (item.isVideo) {
                        url = item.videoUrl;
                    } else {
                        url = item.imageUrl;
                    }
                    Utils.hideProgressDialog(activity);
                    String path = activity.getDownloadPath(downloadItem, url, item.isVideo);
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    // Each thread is started at once, and none is joined, so the downloads run
                    // concurrently and onResult returns before they finish.
                    new InstagramDownloadThread(activity, url, fileName).start();
                }
            }
        } else {
            Utils.hideProgressDialog(activity);
            activity.onNoMediaFound();
        }
    }
}
