package app.media;

/**
 * Stand-in for the ad SDK (AdMob): the controller of the ad that owns a ListenerDelegate.
 */
public interface OwnerController {
    void halt();
}
