package app.media;

/**
 * Stand-in for the ad SDK (AdMob): one of its Dagger components (type only).
 */
public interface Component {
}
