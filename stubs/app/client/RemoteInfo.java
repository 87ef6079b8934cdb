package app.client;

/**
 * Stand-in for the ad SDK (AdMob): the ad info parcel sent to remote listeners (type only).
 */
public class RemoteInfo {
}
