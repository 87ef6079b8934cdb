package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its Dagger root component (type only).
 */
public class RootComponent {
}
