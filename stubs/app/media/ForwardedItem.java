package app.media;

/**
 * Stand-in for the ad SDK (AdMob): an item forwarded by a ForwardingTask (type only).
 */
public class ForwardedItem {
}
