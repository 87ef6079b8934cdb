package app.overlay;

/**
 * Stand-in for the ad SDK (AdMob): its internal ad event listener (reset, pause, resume, click,
 * show, event code).
 */
public interface OverlayObserver {
    void onReset();

    void onPause();

    void onResume();

    void onClick();

    void onShow();

    void onCode(int code);
}
