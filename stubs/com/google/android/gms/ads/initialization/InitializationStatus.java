package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad SDK (AdMob): InitializationStatus, the adapters' state when MobileAds has
 * started (callbacks.MultiCallback holds it).
 */
public interface InitializationStatus {
}
