package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad SDK (AdMob): OnInitializationCompleteListener.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
