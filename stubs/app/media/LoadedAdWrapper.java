package app.media;

import mediation.LoadedAd;

/**
 * Stand-in for the ad SDK (AdMob): the binder wrapper around an ad a mediation adapter loaded.
 */
public final class LoadedAdWrapper {
    public final LoadedAd ad;

    public LoadedAdWrapper(LoadedAd ad) {
        this.ad = ad;
    }
}
