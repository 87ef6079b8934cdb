package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (AdMob): AdRequest and its Builder.
 */
public final class AdRequest {
    AdRequest(Builder builder) {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
