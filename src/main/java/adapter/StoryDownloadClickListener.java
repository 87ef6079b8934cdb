package adapter;

import android.content.Context;
import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.NodeModel;

/**
 * Downloads the first attachment into the Facebook root directory under a timestamped name.
 */
public class StoryDownloadClickListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final NodeModel node;

    public StoryDownloadClickListener(StoryAdapter  storyAdapter, NodeModel node) {
        this.adapter = storyAdapter;
        this.node = node;
    }

    @Override
    public final void onClick(View v) {

        String str = "fbstory_";
        String str2;
        String str3;
        // Only a __typename of "Video" (any case) is saved as .mp4 from the HD URL; every other
        // type saves the preview image as .png.
        if (node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
            String url = node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd();
            str2 = Utils.RootDirectoryFacebook;
            String tempUrl = url;
            Context context = adapter.context;
            StringBuilder h = new StringBuilder(str);
            // Milliseconds since epoch, e.g. "fbstory_1700000000000.mp4"; two taps in the same
            // millisecond give the same name.
            h.append(System.currentTimeMillis());
            h.append(".mp4");
            Utils.startDownload(tempUrl, str2, context, h.toString());
        } else {
            str3 = node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString();
            Context context2 = adapter.context;
            StringBuilder h2 = new StringBuilder(str);
            h2.append(System.currentTimeMillis());
            h2.append(".png");
            Utils.startDownload(str3, Utils.RootDirectoryFacebook, context2, h2.toString());
        }

    }
}
