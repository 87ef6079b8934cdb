package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's callback that releases values
 * removed from a queue (type only).
 */
public interface QueueOwner {
}
