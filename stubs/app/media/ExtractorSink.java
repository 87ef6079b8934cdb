package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's ExtractorOutput (type only).
 */
public interface ExtractorSink {
}
