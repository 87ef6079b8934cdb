package app.video.download.hdplayer.appcontent.videodownloader.model.story;

import java.util.List;

/**
 * Instagram story tray: one entry per user with stories.
 */
public class StoryModel {
    /**
     * Null when the answer has no "tray" key.
     */
    private List<TrayModel> tray;

    public List<TrayModel> getTray() {
        return tray;
    }
}
