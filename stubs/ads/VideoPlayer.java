package ads;

/**
 * Stand-in for the ad SDK's (AdMob) video player type.
 */
public interface VideoPlayer {
}
