package app.media;

/**
 * Stand-in for the ad SDK (AdMob): an event sent to one listener of a set.
 */
public interface ListenerEvent {
    void dispatch(Object listener);
}
