package net.valteren.ipv6;

import java.util.Iterator;

/**
 * Gives the addresses an address holds, built by the adapter. prefixLength is the prefix kept
 * while iterating (null: none), lastIndex the last segment index.
 */
public final class SegmentIteratorProvider {
    public final Ipv6Factories.AddressFactory adapter;
    public final Integer prefixLength;
    public final int lastIndex;
    public final int segmentCount;

    public SegmentIteratorProvider(Ipv6Factories.AddressFactory adapter, Integer prefixLength, int lastIndex, int segmentCount) {
        this.adapter = adapter;
        this.prefixLength = prefixLength;
        this.lastIndex = lastIndex;
        this.segmentCount = segmentCount;
    }

    public Iterator<Ipv6Address> iterator(Ipv6Address address) {
        // Passes no filter, so every address the section holds is given, each built by adapter.
        return address.getSection().addressIterator(address, adapter, null);
    }
}
