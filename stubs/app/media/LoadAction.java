package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's Loader.LoadErrorAction (retry type
 * and delay).
 */
public final class LoadAction {
    public final int type;
    public final long retryDelayMs;

    public LoadAction(int type, long retryDelayMs) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }
}
