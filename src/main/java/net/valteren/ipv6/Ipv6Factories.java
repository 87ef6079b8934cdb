/*
 * Turns IPv6 segments and sections into Ipv6Address wrappers. Segments are unwrapped to the
 * IPAddress library's segments, joined into a library section, wrapped as an Ipv6Section, and that
 * becomes an address with or without a zone.
 */
package net.valteren.ipv6;

import addressing.NetworkBase;

import inet.ipaddr.ipv6.IPv6AddressSection;
import inet.ipaddr.ipv6.IPv6AddressSegment;

public final class Ipv6Factories {
    private Ipv6Factories() {
    }

    /**
     * Builds IPv6 addresses and sections. The caches are handed on to the adapters made from
     * this factory.
     */
    public static class AddressFactory {
        public final NetworkBase network;
        public final Object segmentCache;
        /**
         * Unlike segmentCache, not set by the constructor and not final.
         */
        public Object addressCache;

        public AddressFactory(NetworkBase network, Object segmentCache) {
            this.network = network;
            this.segmentCache = segmentCache;
        }

        public Ipv6Address fromSection(Ipv6Section section) {
            // A null zone marks an address that has no zone.
            return new Ipv6Address(section, null);
        }

        public Ipv6Address fromSectionWithZone(Ipv6Section section, Ipv6Address.Zone zone) {
            return new Ipv6Address(section, zone);
        }

        public Ipv6Address fromSegments(Ipv6Segment[] segments) {
            // For example, eight Ipv6Segment values become one library section, then one address
            // without a zone.
            return fromSection(toSection(segments));
        }

        public Ipv6Section toSection(Ipv6Segment[] segments) {
            // Same length and order as the input; each entry is the library segment its wrapper
            // holds.
            IPv6AddressSegment[] values = new IPv6AddressSegment[segments.length];
            for (int i = 0; i < segments.length; i++) {
                values[i] = segments[i].value;
            }
            return new Ipv6Section(new IPv6AddressSection(values));
        }
    }
}
