package mediation;

/**
 * Stand-in for the ad SDK (AdMob): a mediation adapter's listener (type only).
 */
public interface MediationListener {
}
