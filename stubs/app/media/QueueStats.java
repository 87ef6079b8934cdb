package app.media;

/**
 * Stand-in for the ad SDK (AdMob): the counters of its preloaded-ad pool.
 */
public final class QueueStats {
    public long lastPollTime;
    public int pollCount;
    public int hitCount;
    public int evictionCount;
    public final Summary summary = new Summary();

    public static final class Summary {
        public boolean touched;
        public int evicted;
    }
}
