package adinit;

/**
 * Stand-in for the ad SDK (AdMob): InitializationStatus, the adapters' state when MobileAds has
 * started (callbacks.MultiCallback holds it).
 */
public interface InitStatus {
}
