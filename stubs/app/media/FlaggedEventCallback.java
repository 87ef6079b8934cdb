package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's ListenerSet.IterationFinishedEvent.
 */
public interface FlaggedEventCallback {
    void invoke(Object listener, EventFlags flags);
}
