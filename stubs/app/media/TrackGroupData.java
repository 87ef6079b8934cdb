package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's TrackGroup (type only).
 */
public class TrackGroupData {
}
