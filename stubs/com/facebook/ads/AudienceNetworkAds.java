package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK (Facebook Audience Network): AudienceNetworkAds. With no network and no
 * Audience Network ads requested anywhere, initialize has nothing to start.
 */
public final class AudienceNetworkAds {
    /**
     * Does nothing here; Audience Network starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
