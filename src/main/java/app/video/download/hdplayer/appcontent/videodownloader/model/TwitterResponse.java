package app.video.download.hdplayer.appcontent.videodownloader.model;

import java.util.List;

/**
 * Answer of the Twitter download API: the tweet's media, each with its URL and type.
 */
public class TwitterResponse {
    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * Gson fills url and type by field name; either is null when its key is absent.
     */
    public static class Video {
        private String url;
        private String type;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
