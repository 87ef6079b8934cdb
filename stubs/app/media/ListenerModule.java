package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its Dagger module of ad listeners (type only).
 */
public class ListenerModule {
}
