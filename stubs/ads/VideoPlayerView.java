package ads;

import android.view.View;

/**
 * Stand-in for the ad SDK's (AdMob) video player view: its container and play.
 */
public abstract class VideoPlayerView implements VideoPlayer {
    public View container;

    public abstract void play();
}
