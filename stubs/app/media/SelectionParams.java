package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's track selection Parameters (type
 * only).
 */
public class SelectionParams {
}
