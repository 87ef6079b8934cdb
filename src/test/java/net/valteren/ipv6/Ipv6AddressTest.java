/*
 * Exercises the IPv6 address type made by the IPv6 network's address factory. The checks cover
 * canonical and full strings, and zones in the text and in equality. They also cover conversion of
 * an IPv4-mapped address and rejection of a section with too few segments. On a small prefix block
 * the test counts, streams and iterates, and it compares the range predicate on that block and on
 * a wide range. Every section is parsed by the IPAddress library and wrapped before use.
 */
package net.valteren.ipv6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import addressing.AbstractAddress;
import addressing.InvalidAddressValueException;
import addressing.SequentialRange;

import inet.ipaddr.IPAddressString;

import java.util.stream.StreamSupport;

import org.junit.Test;

public class Ipv6AddressTest {
    /**
     * The network's creator is cast to the IPv6 factory; the cast throws ClassCastException if the
     * creator has another type.
     */
    private final Ipv6Factories.AddressFactory factory =
            (Ipv6Factories.AddressFactory) AbstractAddress.ipv6Network().creator;

    /**
     * Parses the text with the IPAddress library and wraps its IPv6 section; a prefix such as /126
     * goes with it into the section.
     */
    private static Ipv6Section section(String text) {
        return new Ipv6Section(new IPAddressString(text).getAddress().toIPv6().getSection());
    }

    @Test
    public void stringsZonesAndMappedIpv4() {
        Ipv6Address plain = factory.fromSection(section("2001:db8::1"));
        assertEquals("2001:db8::1", plain.getCanonicalString());
        assertEquals("2001:0db8:0000:0000:0000:0000:0000:0001", plain.getFullString());

        Ipv6Address zoned = factory.fromSectionWithZone(section("2001:db8::1"), new Ipv6Address.Zone("eth0"));
        assertEquals("2001:db8::1%eth0", zoned.getCanonicalString());
        // The zone makes the address unequal to the same address without a zone, while two unzoned
        // addresses from the same text are equal.
        assertNotEquals(plain, zoned);
        assertEquals(plain, factory.fromSection(section("2001:db8::1")));
        // A zone built from the number 64 is expected to equal one built from the text with
        // surrounding spaces.
        assertEquals(new Ipv6Address.Zone(64), new Ipv6Address.Zone(" 64 "));

        assertEquals("1.2.3.4", factory.fromSection(section("::ffff:1.2.3.4")).toIpv4().toString());
        assertNull(plain.toIpv4());
        // Only segments 0 to 3 of the eight are kept, so the constructor is expected to throw.
        assertThrows(InvalidAddressValueException.class, () -> new Ipv6Address(
                new Ipv6Section(section("2001:db8::1").value.getSection(0, 4)), null));
    }

    @Test
    public void rangesCountIterateAndSplit() {
        // A /126 prefix leaves 128 − 126 = 2 host bits, so the block holds 2² = 4 addresses; the
        // range count, the stream and the for-each loop each have to reach 4.
        Ipv6Address block = factory.fromSection(section("2001:db8::/126"));
        SequentialRange range = block.toRange();
        assertEquals(4L, LongValueFunction.INSTANCE.applyAsLong(range));
        assertTrue(SegmentCountPredicate.INSTANCE.test(range));
        assertEquals(4L, StreamSupport.stream(block.spliterator(), false).count());
        int count = 0;
        for (Ipv6Address address : block) {
            count++;
        }
        assertEquals(4, count);

        // The range from :: to ffff:: is expected to fail the segment-count predicate that the
        // four-address range passes.
        SequentialRange everything = factory.fromSection(section("::")).rangeTo(factory.fromSection(section("ffff::")));
        assertFalse(SegmentCountPredicate.INSTANCE.test(everything));
    }
}
