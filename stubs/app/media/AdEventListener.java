package app.media;

/**
 * Stand-in for the ad SDK (AdMob): a mediation adapter's ad event listener (type only).
 */
public interface AdEventListener {
}
