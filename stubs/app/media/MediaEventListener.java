package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's MediaSourceEventListener (type
 * only).
 */
public interface MediaEventListener {
}
