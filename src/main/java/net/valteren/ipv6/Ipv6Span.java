/*
 * Builds the IPAddress library's sequential range from the library sections inside two Ipv6Address
 * wrappers, and answers the span's size through that range.
 */
package net.valteren.ipv6;

import addressing.SequentialRange;

import inet.ipaddr.ipv6.IPv6AddressSeqRange;

import java.math.BigInteger;

/**
 * Every IPv6 address from lower to upper.
 */
public class Ipv6Span extends SequentialRange {
    /**
     * The largest count that a long holds.
     */
    public static final BigInteger COUNT_LIMIT = BigInteger.valueOf(Long.MAX_VALUE);

    public final Ipv6Address lower;
    public final Ipv6Address upper;
    public final IPv6AddressSeqRange range;

    public Ipv6Span(Ipv6Address lower, Ipv6Address upper) {
        this.lower = lower;
        this.upper = upper;
        // Each end's section value is rewrapped as a library address before the range is made.
        range = new IPv6AddressSeqRange(
                new inet.ipaddr.ipv6.IPv6Address(lower.getSection().value),
                new inet.ipaddr.ipv6.IPv6Address(upper.getSection().value));
    }

    @Override
    public BigInteger getCount() {
        // A BigInteger because the count can exceed COUNT_LIMIT; for example, ::0 to ::ff
        // inclusive gives 256.
        return range.getCount();
    }
}
