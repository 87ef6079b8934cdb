package mediation;

/**
 * Stand-in for the ad SDK (AdMob): an ad a mediation adapter loaded (type only).
 */
public interface LoadedAd {
}
