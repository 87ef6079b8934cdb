package s7;

/**
 * Stand-in for the ad SDK (AdMob): the mediation adapter creator; the stand-in has no adapters.
 */
public final class hy {
}
