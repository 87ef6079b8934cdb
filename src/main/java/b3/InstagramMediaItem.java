package b3;

/**
 * One photo or video of an Instagram post.
 */
public class InstagramMediaItem {
    public boolean isVideo;
    /**
     * Either URL may be null when the post's answer lacked it.
     */
    public String videoUrl;
    public String imageUrl;

    public InstagramMediaItem(boolean isVideo, String videoUrl, String imageUrl) {
        this.isVideo = isVideo;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
    }
}
