package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its internal listener of rendered ads.
 */
public interface RenderObserver {
    void onRender();
}
