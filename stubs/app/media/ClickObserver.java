package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its internal listener of ad clicks.
 */
public interface ClickObserver {
    void onClick();
}
