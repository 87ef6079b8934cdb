package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's Format of a track (type only).
 */
public class TrackFormat {
}
