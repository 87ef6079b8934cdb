package ui;

import ads.VideoPlayerView;

/**
 * Stand-in for the ad SDK's (AdMob) player-view callback run on the main thread; nothing listens
 * to it here.
 */
public final class ViewTask implements Runnable {
    public final VideoPlayerView view;
    public final int kind;

    public ViewTask(VideoPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
