package ads;

/**
 * Stand-in for the ad SDK's (AdMob) video overlay holding its player.
 */
public class VideoOverlay {
    public VideoPlayer player;
    public boolean started;
}
