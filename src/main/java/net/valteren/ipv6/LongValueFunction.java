/*
 * Shared stateless function that maps an Ipv6Span to its address count as a long; any other input
 * throws ClassCastException.
 */
package net.valteren.ipv6;

import java.util.function.ToLongFunction;

import addressing.SequentialRange;

public final class LongValueFunction
    implements ToLongFunction {

    public static final LongValueFunction INSTANCE =
      new LongValueFunction();

    @Override
    public final long applyAsLong(Object o) {
        SequentialRange series = (Ipv6Span) o;
        return series.getCount().longValue();
    }
}
