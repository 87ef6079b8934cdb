package app.ads.mediation;

/**
 * Stand-in for the ad SDK (AdMob): the parameters of a custom event (type only).
 */
public interface EventParamsHolder {
}
