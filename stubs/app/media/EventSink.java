package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its internal ad event sink (type only).
 */
public interface EventSink {
}
