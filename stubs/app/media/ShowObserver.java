package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its internal listener of ads shown and closed.
 */
public interface ShowObserver {
    void onShow();

    void onClose();
}
