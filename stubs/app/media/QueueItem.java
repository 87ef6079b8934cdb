package app.media;

/**
 * Stand-in for the ad SDK (AdMob): a preloaded ad in its pool, with the time it was made.
 */
public class QueueItem {
    public final long createdAt;

    public QueueItem(long createdAt) {
        this.createdAt = createdAt;
    }
}
