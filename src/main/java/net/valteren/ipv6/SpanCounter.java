package net.valteren.ipv6;

import java.math.BigInteger;
import java.util.function.Function;

/**
 * Counts the addresses an address holds over its segments.
 */
public final class SpanCounter implements Function<Ipv6Address, BigInteger> {
    public final int segmentCount;

    public SpanCounter(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    @Override
    public BigInteger apply(Ipv6Address address) {
        // Counts from the whole section: a single address counts 1, and ::0-ff in the last segment
        // counts 256.
        return address.getSection().value.getCount();
    }
}
