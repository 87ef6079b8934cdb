package net.valteren.ipv6;

import addressing.AbstractAddress;
import addressing.AddressSectionBase;

import inet.ipaddr.ipv6.IPv6AddressSection;
import inet.ipaddr.ipv6.IPv6AddressSegment;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Predicate;

import v4.V4Section;

/**
 * The segments of an IPv6 address, over the IPAddress library's section.
 */
public class Ipv6Section extends AddressSectionBase {
    public final IPv6AddressSection value;
    public StringCache stringCache;

    public Ipv6Section(IPv6AddressSection value) {
        // Wrapping is static because super runs before value is set; segment i wraps library
        // segment i.
        super(wrap(value.getSegments()), value.addressSegmentIndex);
        this.value = value;
    }

    private static Ipv6Segment[] wrap(IPv6AddressSegment[] segments) {
        Ipv6Segment[] wrapped = new Ipv6Segment[segments.length];
        for (int i = 0; i < segments.length; i++) {
            wrapped[i] = new Ipv6Segment(segments[i]);
        }
        return wrapped;
    }

    public Ipv6Factories.AddressFactory creator() {
        // Assumes the IPv6 network's creator is an AddressFactory; any other creator throws
        // ClassCastException.
        return (Ipv6Factories.AddressFactory) AbstractAddress.ipv6Network().creator;
    }

    public Integer prefixLength() {
        // Null when the section has no prefix length.
        return value.getNetworkPrefixLength();
    }

    /**
     * The IPv4 address in the last two segments.
     */
    public V4Section mappedV4Section() {
        return new V4Section(value.getEmbeddedIPv4AddressSection());
    }

    /**
     * The lowest values (with nonZeroHost, the lowest whose host part is not zero, or null), or
     * the highest; this section itself when it holds one value.
     */
    public Ipv6Section lowestOrHighest(boolean lowest, boolean nonZeroHost) {
        // The lowest with a non-zero host can be null, so it is checked before wrapping.
        IPv6AddressSection result = lowest ? (nonZeroHost ? value.getLowerNonZeroHost() : value.getLower()) : value.getUpper();
        if (result == null) {
            return null;
        }
        // Reuses this wrapper when nothing differs, which keeps its string cache and avoids a new
        // object.
        return result == value || !value.isMultiple() ? this : new Ipv6Section(result);
    }

    /**
     * Creates the string cache; true when it was created now.
     */
    public boolean initStringCache() {
        // A later call keeps the existing cache and the strings already in it.
        if (stringCache != null) {
            return false;
        }
        stringCache = new StringCache();
        return true;
    }

    public String getCanonicalString() {
        // Each string is made on first request, then reused from the cache.
        initStringCache();
        if (stringCache.canonicalString == null) {
            stringCache.canonicalString = value.toCanonicalString();
        }
        return stringCache.canonicalString;
    }

    public String getFullString() {
        initStringCache();
        if (stringCache.fullString == null) {
            stringCache.fullString = value.toFullString();
        }
        return stringCache.fullString;
    }

    /**
     * The address written as params asks, with "%" and the zone when there is one.
     */
    public String format(StringParams params, String zone) {
        // Not cached, unlike the getters. For example, ::1 with zone "eth0" gives "::1%eth0".
        String text = params.full ? value.toFullString() : value.toCanonicalString();
        return zone == null ? text : text + '%' + zone;
    }

    /**
     * Each single address this section holds, built by factory; filter, when not null, picks
     * which are given.
     */
    public Iterator<Ipv6Address> addressIterator(Ipv6Address address, Ipv6Factories.AddressFactory factory, Predicate<Ipv6Address> filter) {
        if (!value.isMultiple()) {
            // A single value gives back the address passed in, zone included, and tests the filter
            // once.
            return filter == null || filter.test(address) ? Collections.singletonList(address).iterator() : Collections.emptyIterator();
        }
        // Multi-valued sections are rebuilt through factory.fromSection, so these addresses carry
        // no zone.
        Iterator<IPv6AddressSection> sections = value.iterator();
        return new Iterator<Ipv6Address>() {
            // Looks one item ahead, so hasNext has no side effects and the filter runs before next
            // is called.
            Ipv6Address next = advance();

            Ipv6Address advance() {
                while (sections.hasNext()) {
                    Ipv6Address candidate = factory.fromSection(new Ipv6Section(sections.next()));
                    if (filter == null || filter.test(candidate)) {
                        return candidate;
                    }
                }
                // fromSection never returns null, so null can mark the end.
                return null;
            }

            @Override
            public boolean hasNext() {
                return next != null;
            }

            @Override
            public Ipv6Address next() {
                if (next == null) {
                    throw new java.util.NoSuchElementException();
                }
                Ipv6Address result = next;
                next = advance();
                return result;
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the library section; the string cache is ignored.
        return o instanceof Ipv6Section && value.equals(((Ipv6Section) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    public static class StringParams {
        public final boolean full;

        public StringParams(boolean full) {
            this.full = full;
        }
    }

    public static class StringCache {
        /**
         * Shared params; full false writes the canonical string, full true the full string.
         */
        public static final StringParams CANONICAL_PARAMS = new StringParams(false);
        public static final StringParams FULL_PARAMS = new StringParams(true);

        public String canonicalString;
        public String fullString;
    }

    /**
     * The lowest, lowest with a non-zero host, and highest addresses, once made.
     */
    public static class RangeCache {
        /**
         * Each stays null until that address is made.
         */
        public Ipv6Address lower;
        public Ipv6Address lowerNonZeroHost;
        public Ipv6Address upper;
    }
}
