package app.media;

/**
 * Stand-in for the ad SDK (AdMob): the callback for a loaded ad's events, passed to the mediation
 * adapter's listener.
 */
public final class AdCallbackWrapper {
    public final AdEventListener listener;

    public AdCallbackWrapper(AdEventListener listener) {
        this.listener = listener;
    }
}
