/*
 * Queue of QueueItems, oldest first, with an age limit. Both size and poll first drop head items
 * whose age has reached maxAgeMs, and each drop is counted in the stats and in their summary. poll
 * also records the poll time, counts every poll and counts the polls that returned an item.
 */
package app.media;

import app.core.Registry;

import java.util.LinkedList;
import java.util.Objects;

public final class SampleQueue {
    public final LinkedList<QueueItem> items;
    public final int maxSize;
    public final int maxAgeMs;

    public final QueueStats stats;

    public SampleQueue(int maxSize, int maxAgeMs) {
        this.items = new LinkedList<>();
        this.maxSize = maxSize;
        this.maxAgeMs = maxAgeMs;
        this.stats = new QueueStats();
    }

    public final int size() {
        evictExpired();
        return items.size();
    }

    public final QueueItem poll() {
        Objects.requireNonNull(stats);
        // The poll time and poll count are recorded even when the queue turns out to be empty.
        stats.lastPollTime = Registry.INSTANCE.clock.currentTimeMillis();
        stats.pollCount++;
        evictExpired();

        if (items.isEmpty()) {
            return null;
        } else {
            QueueItem sample = items.remove();
            if (sample != null) {
                stats.hitCount++;
                stats.summary.touched = true;
            }
            return sample;
        }
    }

    /**
     * Age is measured from createdAt against the registry clock. With maxAgeMs 5000, an item
     * created at 1000 is dropped at 6000 because 5000 >= 5000. The scan stops at the first item
     * still within age, so it relies on items sitting in creation order.
     */
    public final void evictExpired() {
        while (!items.isEmpty()) {
            QueueItem oldest = items.getFirst();
            if (Registry.INSTANCE.clock.currentTimeMillis() - oldest.createdAt >= maxAgeMs) {
                stats.evictionCount++;
                stats.summary.evicted++;
                items.remove();
            } else {
                break;
            }
        }
    }
}
