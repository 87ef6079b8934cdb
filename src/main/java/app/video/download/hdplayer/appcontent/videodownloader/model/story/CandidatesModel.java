package app.video.download.hdplayer.appcontent.videodownloader.model.story;

/**
 * One image size of an Instagram media item.
 */
public class CandidatesModel {
    /**
     * Gson fills this by field name, so it must stay "url".
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
