package formatting;

import addressing.SpliteratorOptions;

import functional.SegmentGrouping;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class SpliteratorSupport {
    private static final BigInteger LONG_MAX = BigInteger.valueOf(Long.MAX_VALUE);

    private SpliteratorSupport() {
    }

    /**
     * A spliterator over what iterators gives for the item; it is sized when counter's count fits
     * in a long. It splits by batches of that iterator, so grouping is not needed to split.
     */
    public static <T, P> Spliterator<T> createSpliterator(T item, P provider, SegmentGrouping grouping,
            SpliteratorOptions options, BiFunction<T, P, Iterator<T>> iterators, Function<T, BigInteger> counter) {
        Iterator<T> iterator = iterators.apply(item, provider);
        BigInteger count = counter.apply(item);
        // Counts up to Long.MAX_VALUE fit a sized spliterator. A larger count, such as 2^64, must
        // stay unknown-size, because longValue would wrap it.
        if (count.compareTo(LONG_MAX) <= 0) {
            // Sized with the exact count, so the iterator has to yield exactly that many items.
            return Spliterators.spliterator(iterator, count.longValue(), options.characteristics);
        }
        return Spliterators.spliteratorUnknownSize(iterator, options.characteristics);
    }
}
