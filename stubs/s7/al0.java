package s7;

/**
 * Stand-in for the ad SDK (AdMob): the value d8.StaticHelpers receives in dn0.c (held only).
 */
public final class al0 {
}
