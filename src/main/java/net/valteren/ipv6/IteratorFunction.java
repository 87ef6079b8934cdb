/*
 * A shared, stateless function form of SegmentIteratorProvider.iterator, so code expecting a
 * BiFunction gets an address's iterator from the provider.
 */
package net.valteren.ipv6;

import java.util.Iterator;
import java.util.function.BiFunction;

public final class IteratorFunction implements BiFunction<Ipv6Address, SegmentIteratorProvider, Iterator<Ipv6Address>> {
    public static final IteratorFunction INSTANCE = new IteratorFunction();

    @Override
    public Iterator<Ipv6Address> apply(Ipv6Address address, SegmentIteratorProvider provider) {
        return provider.iterator(address);
    }
}
