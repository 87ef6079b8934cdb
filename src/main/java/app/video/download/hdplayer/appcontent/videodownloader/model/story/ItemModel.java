/*
 * Gson fills each field from the JSON key of the exact same name, so the underscores and the
 * trailing 2 must stay as they are.
 */
package app.video.download.hdplayer.appcontent.videodownloader.model.story;

import java.util.ArrayList;

/**
 * Instagram media item: its type (1 = image), image versions and video versions.
 */
public class ItemModel {
    /**
     * An absent key leaves this at 0, not at the image value 1.
     */
    private int media_type;
    private ImageVersionModel image_versions2;
    private ArrayList<VideoVersionModel> video_versions;

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersionModel getImage_versions2() {
        return image_versions2;
    }

    public ArrayList<VideoVersionModel> getVideo_versions() {
        return video_versions;
    }
}
