package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad SDK (AdMob): AdapterStatus of one mediation adapter.
 */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
