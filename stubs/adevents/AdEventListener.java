package adevents;

/**
 * Stand-in for the ad SDK (AdMob): AdListener, the ad events of an AdLoader. onEvent is
 * onAdFailedToLoad; onReset is its other event, which the stand-in never raises.
 */
public abstract class AdEventListener {
    public void onEvent(LoadFailure loadFailure) {
    }

    public void onReset() {
    }
}
