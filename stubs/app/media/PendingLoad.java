package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's Loader.LoadTask (type only).
 */
public final class PendingLoad {
}
