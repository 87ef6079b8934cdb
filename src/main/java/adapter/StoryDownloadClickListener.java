/*
 * Starts a download of a story node's media when its button is tapped. A node whose first
 * attachment is typed "Video" downloads the HD playable URL as .mp4, and any other node downloads
 * the preview image URI as .png. Both go through Utils.startDownload with the adapter's context
 * into the directory constant from Utils.
 */
package adapter;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.NodeModel;

public class StoryDownloadClickListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final NodeModel node;

    public StoryDownloadClickListener(StoryAdapter storyAdapter, NodeModel node) {
        this.adapter = storyAdapter;
        this.node = node;
    }

    @Override
    public final void onClick(View v) {

        String prefix = "fbstory_";
        if (node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
            String url = node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd();
            // The name is prefix, then current milliseconds, then extension. A clock reading of
            // 12345 gives fbstory_12345.mp4.
            StringBuilder fileName = new StringBuilder(prefix);
            fileName.append(System.currentTimeMillis());
            fileName.append(".mp4");
            Utils.startDownload(url, Utils.RootDirectoryFacebook, adapter.context, fileName.toString());
        } else {
            // The same preview URI that StoryAdapter shows as the thumbnail is downloaded here.
            String imageUrl = node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString();
            StringBuilder fileName = new StringBuilder(prefix);
            fileName.append(System.currentTimeMillis());
            fileName.append(".png");
            Utils.startDownload(imageUrl, Utils.RootDirectoryFacebook, adapter.context, fileName.toString());
        }

    }
}
