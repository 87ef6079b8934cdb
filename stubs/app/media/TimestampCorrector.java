package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's TimestampAdjuster (type only).
 */
public class TimestampCorrector {
}
