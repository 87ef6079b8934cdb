package app.media;

import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the ad SDK (AdMob): the thread factory of its bundled media player's Loader.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ExoPlayer:Loader");
    }
}
