package app.video.download.hdplayer.appcontent.videodownloader.model.story;

/**
 * One video version of an Instagram media item.
 */
public class VideoVersionModel {
    /**
     * Both fields are filled by Gson by name and are null when absent.
     */
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
