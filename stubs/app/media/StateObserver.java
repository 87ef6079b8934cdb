package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its internal observer of an ad's view state.
 */
public interface StateObserver {
    void onStateChanged(StateSnapshot snapshot);
}
