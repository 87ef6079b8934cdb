/*
 * Checks three small media helpers. SampleQueue drops items older than a maximum age and counts
 * polls, hits and evictions. TimedValueQueue maps each index to the span that holds it.
 * TrackComparator orders video tracks. Item ages are measured against the shared Registry clock.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Registry;

@RunWith(RobolectricTestRunner.class)
public class MediaQueuesTest {

    @Test
    public void pollEvictsItemsOlderThanMaxAge() {
        // The 60000 is the maximum age in milliseconds that the test checks against.
        SampleQueue queue = new SampleQueue(5, 60000);
        // Items are stamped from the same clock the queue reads, so their ages are exact.
        long now = Registry.INSTANCE.clock.currentTimeMillis();
        QueueItem fresh = new QueueItem(now);
        // At 120000 ms, this item is twice the 60000 ms maximum age.
        queue.items.add(new QueueItem(now - 120000));
        queue.items.add(fresh);
        // size already leaves out the stale item, though two items were added.
        assertEquals(1, queue.size());
        assertSame(fresh, queue.poll());
        assertNull(queue.poll());
        // Two polls were made: the first was a hit on the fresh item, and the second found nothing
        // and counts as neither a hit nor an eviction.
        assertEquals(2, queue.stats.pollCount);
        assertEquals(1, queue.stats.hitCount);
        assertEquals(1, queue.stats.evictionCount);
        assertTrue(queue.stats.summary.touched);
    }

    @Test
    public void appendsSpansAndReadsTheSpanHoldingAnIndex() {
        TimedValueQueue queue = new TimedValueQueue(null);
        queue.append(0, "a");
        queue.append(1000, "b");
        queue.append(2000, "c");
        // 1500 lies in the span that starts at 1000 and runs up to 2000.
        assertEquals("b", queue.valueAt(1500));
        // An index before the first start reads the first span, and one past the last start reads
        // the last span.
        assertEquals("a", queue.valueAt(-5));
        assertEquals("c", queue.valueAt(9999));
        // An index equal to a start belongs to the span that starts there.
        assertEquals("b", queue.valueAt(1000));
        assertEquals("c", queue.last());
        // Appending a start that comes before the last one throws.
        assertThrows(IllegalArgumentException.class, () -> queue.append(500, "d"));
    }

    @Test
    public void ordersVideoTracksByPixelCountThenBitrate() {
        // The last argument is the pixel count and the one before it the bitrate. The order sought
        // is ascending pixel count, then ascending bitrate at equal counts.
        TrackInfo small = new TrackInfo(true, true, "params", 900, 100);
        TrackInfo large = new TrackInfo(true, true, "params", 500, 400);
        TrackInfo largeRich = new TrackInfo(true, true, "params", 800, 400);
        List<TrackInfo> tracks = new ArrayList<>(Arrays.asList(largeRich, small, large));
        tracks.sort(TrackComparator.INSTANCE);
        assertEquals(Arrays.asList(small, large, largeRich), tracks);
        TrackInfo outOfLimits = new TrackInfo(false, true, "params", 500, 400);
        // A track whose first flag is false sorts before one with it set, even with 400 pixels
        // against 100.
        assertTrue(TrackComparator.INSTANCE.compare(outOfLimits, small) < 0);
    }
}
