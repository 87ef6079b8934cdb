package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's AudioProcessor (type only).
 */
public interface AudioStep {
}
