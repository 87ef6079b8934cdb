package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's TrackIdGenerator (type only).
 */
public class TrackIdSource {
}
