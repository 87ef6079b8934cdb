package g3;

import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.NodeModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.TrayModel;

/**
 * Taps on a story owner: an Instagram tray entry or a Facebook story node.
 */
public interface StoryActionListener {
    /**
     * Instagram tray taps arrive here; Facebook story taps come through onNodeClick.
     */
    void onTrayClick(int position, TrayModel trayModel);

    void onNodeClick(int position, NodeModel item);
}
