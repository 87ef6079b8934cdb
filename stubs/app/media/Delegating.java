package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its internal listener that can hand its events to another.
 */
public interface Delegating {
    void setDelegate(Delegating delegate);
}
