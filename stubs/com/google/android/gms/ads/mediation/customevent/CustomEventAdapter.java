package com.google.android.gms.ads.mediation.customevent;

/**
 * Stand-in for the ad SDK (AdMob): CustomEventAdapter, the mediation adapter for custom events.
 * The code only holds references to it; the stand-in mediates nothing.
 */
public final class CustomEventAdapter {
}
