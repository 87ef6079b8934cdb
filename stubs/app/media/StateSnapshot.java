package app.media;

/**
 * Stand-in for the ad SDK (AdMob): a snapshot of an ad's view state (whether it is active).
 */
public final class StateSnapshot {
    public final boolean active;

    public StateSnapshot(boolean active) {
        this.active = active;
    }
}
