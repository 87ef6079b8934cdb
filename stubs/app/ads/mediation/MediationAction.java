package app.ads.mediation;

/**
 * Stand-in for the ad SDK (AdMob): a task of its mediation code.
 */
public interface MediationAction extends Runnable {
}
