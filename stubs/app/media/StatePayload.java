package app.media;

/**
 * Stand-in for the ad SDK (AdMob): the view state it sends to the ad's web view.
 */
public final class StatePayload {
    public boolean active;
    public long timestamp;
    public StateSnapshot snapshot;
}
