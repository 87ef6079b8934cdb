package adinit;

/**
 * Stand-in for the ad SDK (AdMob): OnInitializationCompleteListener.
 */
public interface InitCompleteListener {
    void reportStatus(InitStatus status);
}
