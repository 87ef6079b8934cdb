package app.util;

/**
 * Stand-in for the ad SDK (AdMob): a Dagger module of the native ad component (type only).
 */
public class SupportModule {
}
