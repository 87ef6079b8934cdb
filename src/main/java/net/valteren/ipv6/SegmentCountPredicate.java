/*
 * Shared predicate that accepts an Ipv6Span whose address count is at most Ipv6Span.COUNT_LIMIT,
 * the limit included; other inputs throw ClassCastException.
 */
package net.valteren.ipv6;

import java.util.function.Predicate;

import addressing.SequentialRange;

public final class SegmentCountPredicate implements Predicate {

    public static final SegmentCountPredicate INSTANCE =
      new SegmentCountPredicate();

    @Override
    public final boolean test(Object t) {
        SequentialRange range = (Ipv6Span) t;
        return range.getCount().compareTo(Ipv6Span.COUNT_LIMIT) <= 0;
    }
}
