package app.media;

/**
 * Stand-in for the ad SDK (AdMob): the native ad view configuration (type only).
 */
public class ViewSpec {
}
