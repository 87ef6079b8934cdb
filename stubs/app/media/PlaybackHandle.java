package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's Player (type only).
 */
public interface PlaybackHandle {
}
