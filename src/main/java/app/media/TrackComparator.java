/*
 * Comparator for TrackInfo that chains three Guava comparisons and stops at the first that
 * differs. The direction of the second and third comparisons depends on the first argument alone:
 * natural PRIMARY_ORDER when that track is within limits and preferred, and its reverse otherwise.
 */
package app.media;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.Objects;

public final class TrackComparator implements Comparator {
    public static final TrackComparator INSTANCE = new TrackComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        TrackInfo first = (TrackInfo) obj;
        TrackInfo second = (TrackInfo) obj2;

        Ordering order = first.withinLimits && first.preferred ? TrackOrders.PRIMARY_ORDER : TrackOrders.PRIMARY_ORDER.reverse();

        // Only the first track's params are null-checked.
        Objects.requireNonNull(first.params);

        // Rank is compared first under FALLBACK_ORDER, then score, then rank again under the
        // chosen order.
        return ComparisonChain.start()

                .compare(first.rank, second.rank, TrackOrders.FALLBACK_ORDER)

                .compare(first.score, second.score, order)

                .compare(first.rank, second.rank, order)

                .result();
    }
}
