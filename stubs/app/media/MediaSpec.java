package app.media;

/**
 * Stand-in for the ad SDK (AdMob): the media view configuration of a native ad (type only).
 */
public class MediaSpec {
}
