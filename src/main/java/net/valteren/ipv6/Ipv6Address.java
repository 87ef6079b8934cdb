/*
 * Models an IPv6 address as an Ipv6Section of eight 16-bit segments plus an optional Zone,
 * delegating values, prefix and formatting to the section and layering the zone on top. Derived
 * addresses from withSection, lowestOrHighest, iterator and spliterator are built through
 * getCreator, so the zone carries over. Strings and the lowest and highest addresses are cached
 * lazily in transient fields, filled with double-checked locking on this; without a zone the
 * string cache is the section's own. Zone keeps an int or a string and yields the string form on
 * demand, which equality and hashing use.
 */
package net.valteren.ipv6;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;

import addressing.AbstractAddress;
import addressing.AddressMismatchException;
import addressing.AddressSectionBase;
import addressing.AddressSegmentBase;
import addressing.InvalidAddressValueException;
import addressing.IpAddressBase;
import addressing.NetworkBase;
import addressing.NetworkView;
import addressing.SegmentOffsetException;
import addressing.SequentialRange;
import addressing.SpliteratorOptions;

import formatting.Division;
import formatting.DivisionSupport;
import formatting.GroupingDivision;
import formatting.SpliteratorSupport;

import functional.SegmentGrouping;

import settings.Switches;

import standard.StringDivision;
import standard.StringSegment;

import transforms.SegmentOps;

import v4.V4Address;
import v4.V4Networks;
import v4.V4Section;

/**
 * An address of exactly eight 16-bit segments (128 bits) with an optional zone. Equality
 * and hashing include the zone.
 */
public class Ipv6Address extends IpAddressBase implements Iterable<Ipv6Address>
{
    public static final java.lang.String SEPARATOR = String.valueOf('\u00BB');

    /**
     * Transient caches, filled lazily by hasCachedStrings and lowestOrHighest; they are not
     * serialized and are rebuilt on first use.
     */
    public transient Ipv6Section.StringCache cachedStrings;
    public transient Ipv6Section.RangeCache cachedNetworks;

    /**
     * Null means no zone; hasZone, hashing, matching and formatting all test for it.
     */
    public final Zone zone;

    public Ipv6Address(Ipv6Section address, Zone zone) {
        super(address);
        int segmentCount = address.divisions.length;
        // Rejects sections of any other length, e.g. a 7-segment section throws with count 7.
        if(segmentCount != 8) {
            throw new InvalidAddressValueException("ipaddress.error.ipv6.invalid.segment.count",segmentCount);
        }
        // The section must start at segment 0, or a SegmentOffsetException is thrown.
        if(address.segmentOffset != 0) {
            throw new SegmentOffsetException(address.segmentOffset);
        }
        this.zone = zone;
    }

    @Override
    public SequentialRange rangeTo(IpAddressBase other) {
        // Any address without an IPv6 form makes the range impossible and raises a mismatch
        // exception.
        Ipv6Address ip = other.toIpv6();
        if(ip == null) {
            throw new AddressMismatchException(this, other);
        }
        return new Ipv6Span(this, ip);
    }

    @Override
    public V4Address toIpv4()
    {
        boolean isV4 = (Object) this instanceof V4Address;
        boolean convertible = isV4;
        // Only an IPv4-mapped value converts, e.g. 0:0:0:0:0:ffff:1:2 does, while
        // 0:0:0:0:1:ffff:1:2 does not because segment 4 is nonzero.
        if (!isV4)
        {
            // mapped form: segment 5 is a single 0xffff value and segments 0 to 4 are zero
            AddressSegmentBase segment = getSegment(5);
            // A segment 5 that spans several values is not mapped, even if its range includes
            // 0xffff.
            if (!segment.isMultiple() && 65535 == segment.segmentValue())
            {
                convertible = true;
                for (int i = 0; i < 5; i++)
                {
                    if (!getSegment(i).isZero())
                    {
                        convertible = false;
                        break;
                    }
                }
            }
        }
        V4Address result;
        if (convertible)
        {
            if (isV4)
            {
                result = toIpv4();
            }
            else
            {
                V4Networks.AddressFactory creator = (V4Networks.AddressFactory) AbstractAddress.ipv4Network().creator;
                V4Section section = getSection().mappedV4Section();
                Objects.requireNonNull(creator);
                // The IPv4 address wraps the section that the IPv6 section derives from its mapped
                // form.
                result = new V4Address(section);
            }
        }
        else
        {
            // Null tells callers that this address has no IPv4 equivalent.
            result = null;
        }
        return result;
    }

    @Override
    public SequentialRange toRange() {
        // Spans from the lowest address to the highest one, both built with this address's zone.
        return new Ipv6Span(lowest(), lowestOrHighest(false, false));
    }

    /**
     * Without a zone the shared factory is returned. With one, every address built gets this
     * zone reattached, and the base factory's address cache is shared.
     */
    public Ipv6Factories.AddressFactory getCreator()
    {
        Ipv6Factories.AddressFactory basic = getNetworkCreator();
        if (!hasZone())
        {
            return basic;
        }
        Ipv6Factories.AddressFactory result = new Ipv6Factories.AddressFactory(AbstractAddress.ipv6Network(), basic.segmentCache)
        {
            @Override
            public Ipv6Address fromSection(Ipv6Section section)
            {
                // Every address made from a section gets this address's zone reattached.
                return Ipv6Address.this.getNetworkCreator().fromSectionWithZone(section, Ipv6Address.this.zone);
            }

            @Override
            public Ipv6Address fromSegments(Ipv6Segment[] segments)
            {
                Ipv6Factories.AddressFactory type = Ipv6Address.this.getNetworkCreator();
                Zone zone = Ipv6Address.this.zone;
                return zone == null ?
                        type.fromSegments(segments) :
                        type.fromSectionWithZone(type.toSection(segments), zone);
            }
        };
        result.addressCache = basic.addressCache;
        return result;
    }

    /**
     * Always the shared network factory, which builds addresses without a zone.
     */
    public Ipv6Factories.AddressFactory getNetworkCreator()
    {
        return (Ipv6Factories.AddressFactory) (AbstractAddress.ipv6Network()).creator;
    }

    @Override
    public Ipv6Section getSection() {
        return (Ipv6Section) (AddressSectionBase) section;
    }

    public Ipv6Segment getSegment(int index)
    {
        // Index must be 0 to 7; anything else fails on the array access.
        return (Ipv6Segment) getSection().segments()[index];
    }

    /**
     * Double-checked lazy creation. Returns false whenever the cache already existed, which
     * callers treat as "read the cached string". With a zone a fresh cache is created and true
     * returned; without one the section's cache is shared and initStringCache decides the result.
     */
    public final boolean hasCachedStrings()
    {
        // The unlocked check skips the lock once the cache exists; the locked recheck stops two
        // threads from both creating it.
        if (cachedStrings == null)
        {
            synchronized (this)
            {
                if (cachedStrings == null)
                {
                    if (hasZone())
                    {
                        // A zoned address needs its own cache, because the section's strings lack
                        // the zone.
                        cachedStrings = new Ipv6Section.StringCache();
                        return true;
                    }
                    else
                    {
                        Ipv6Section section = getSection();
                        boolean useBase85 = section.initStringCache();
                        // Sharing the section's cache lets strings computed by the section be read
                        // here too.
                        cachedStrings = section.stringCache;
                        return useBase85;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Division divisionAt(int i) {
        return getSegment(i);
    }

    public String formatWith(Ipv6Section.StringParams params)
    {
        // Passes the zone's string, or null without a zone, to the section's formatter.
        return getSection().format(
                params,
                hasZone() ?
                        zone.toStringValue() :
                        null);
    }

    @Override
    public AddressSegmentBase segmentAt(int i) {
        return getSegment(i);
    }

    public Ipv6Address toFullRange() {
        Ipv6Section section = getSection();
        // Rebuilds the section through AddressSectionBase.transform with SegmentOps.DEFAULT, and
        // withSection keeps the zone.
        return withSection(AddressSectionBase.transform(section, false, section.creator(), SegmentOps.DEFAULT));
    }

    @Override
    public NetworkBase getNetwork() {
        return AbstractAddress.ipv6Network();
    }

    @Override
    public Spliterator spliterator() {

        Ipv6Section section = getSection();
        // getCreator keeps the zone on every address the spliterator produces.
        Ipv6Factories.AddressFactory adapter = getCreator();
        int segmentCount = section.divisions.length;
        Integer prefLength = section.prefixLength();
        Ipv6Address address;
        // With switch 2 on, the prefix length is dropped and the full-range address is split
        // instead of this one.
        if (Switches.isEnabled(2))
        {
            prefLength = null;
            address = toFullRange();
        }
        else
        {
            address = this;
        }
        SegmentGrouping segmentGroupingFunction = SegmentGrouping.DEFAULT;
        SpanCounter countSupplier = new SpanCounter(segmentCount);
        SpliteratorOptions splitCharacteristics = SpliteratorOptions.STANDARD;
        // The provider receives the last segment index and the count, 7 and 8 for any valid
        // address.
        return SpliteratorSupport.createSpliterator(
                address,
                new SegmentIteratorProvider(adapter, prefLength, segmentCount - 1, segmentCount),
                segmentGroupingFunction,
                splitCharacteristics,
                IteratorFunction.INSTANCE,
                countSupplier);
    }

    /**
     * Matches only an Ipv6Address with the same base value and an equal zone, where two
     * nulls count as equal.
     */
    @Override
    public boolean matches(AbstractAddress obj)
    {
        if (obj instanceof Ipv6Address) {
            Ipv6Address other = (Ipv6Address)obj;
            // Two addresses with equal values but zones of different strings do not match.
            return super.matches(obj) && Objects.equals(zone, other.zone);
        }
        return false;
    }

    @Override
    public NetworkView getNetworkView()
    {
        return AbstractAddress.ipv6Network();
    }

    @Override
    public GroupingDivision groupingDivisionAt(int i) {
        return getSegment(i);
    }

    @Override
    public StringDivision stringDivisionAt(int i) {
        return getSegment(i);
    }

    @Override
    public StringSegment segmentViewAt(int i) {
        return getSegment(i);
    }

    @Override
    public int bitsPerSegment() {
        return 16;
    }

    @Override
    public Ipv6Address toIpv6() {
        return this;
    }

    public final Ipv6Address withSection(Ipv6Section section) {
        Ipv6Address result;
        // The identity check returns this unchanged and avoids building a new address for the same
        // section.
        if(section == getSection()) {
            result = this;
        } else {
            // Going through getCreator keeps the zone on the new address.
            result = getCreator().fromSection(section);
        }
        return result;
    }

    @Override
    public Ipv6Address lowest() {
        return lowestOrHighest(true, false);
    }

    /**
     * Returns this when the section's lowestOrHighest hands back the same section, and null when
     * it returns null. Other results are cached in one of three slots: lower when lowest,
     * lowerNonZeroHost when lowest with nonZeroHost, and upper when not lowest.
     */
    public final Ipv6Address lowestOrHighest(boolean lowest, boolean nonZeroHost)
    {
        Ipv6Address result = null;
        Ipv6Section section = getSection();
        // The section decides the bound; this method only wraps it and caches the wrapper.
        Ipv6Section values = section.lowestOrHighest(lowest, nonZeroHost);
        if (values == section)
        {
            return this;
        }
        if (values == null)
        {
            return null;
        }
        Ipv6Section.RangeCache pair;
        // Lock-free fast path: a filled slot is returned without synchronizing.
        if ((pair = cachedNetworks) != null
                && (result = (Ipv6Address) (lowest ? (nonZeroHost ? pair.lowerNonZeroHost : pair.lower) : pair.upper)) != null)
        {
            return result;
        }
        // Slow path: the slot is rechecked under the lock, so concurrent callers agree on one
        // cached address.
        synchronized (this)
        {
            boolean calc;
            if ((pair = cachedNetworks) == null)
            {
                // The first caller to create the cache must always compute, since every slot
                // starts empty.
                calc = true;
                cachedNetworks = pair = new Ipv6Section.RangeCache();
            }
            else if (lowest)
            {
                if (nonZeroHost)
                {
                    calc = (result = pair.lowerNonZeroHost) == null;
                }
                else
                {
                    calc = (result = pair.lower) == null;
                }
            }
            else
            {
                calc = (result = pair.upper) == null;
            }
            if (calc)
            {
                // Built through getCreator so the cached bound keeps this address's zone.
                result = getCreator().fromSection(values);
                if (lowest)
                {
                    if (nonZeroHost)
                    {
                        pair.lowerNonZeroHost = result;
                    }
                    else
                    {
                        pair.lower = result;
                    }
                }
                else
                {
                    pair.upper = result;
                }
            }
        }
        return result;
    }

    public boolean hasZone()
    {
        return zone != null;
    }

    @Override
    public int bitCount() {
        return 128;
    }

    @Override
    public String getCanonicalString()
    {
        String result;
        // The cached string is used only when the cache already existed. With a zone the
        // formatted string is stored in the cache; without one, the section produces it.
        if (!hasCachedStrings() && (result = cachedStrings.canonicalString) != null)
        {
            return result;
        }
        if (hasZone())
        {
            // Storing the string lets later calls, which find the cache already present, return it
            // directly.
            result = cachedStrings.canonicalString = formatWith(Ipv6Section.StringCache.CANONICAL_PARAMS);
        }
        else
        {
            result = getSection().getCanonicalString();
        }
        return result;
    }

    @Override
    public int segmentCount() {
        return 8;
    }

    /**
     * Multiplying by the zone string's hash keeps equal objects equal, since Zone
     * compares by string. A zone whose string hashes to 0 makes the whole hash 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        if(hasZone()) {
            // Zone(64) and Zone("64") give the same multiplier, since both hash the string 64.
            int zoneHash = zone.toStringValue().hashCode();
            result *= zoneHash;
        }
        return result;
    }

    @Override
    public Iterator<Ipv6Address> iterator() {
        // Each address yielded is built by the zone-preserving creator.
        return getSection().addressIterator(
                this,
                getCreator(),
                null);
    }

    @Override
    public String getFullString() {
        String result;
        // Same pattern as getCanonicalString, using the fullString slot and FULL_PARAMS.
        if (!hasCachedStrings() && (result = cachedStrings.fullString) != null) {
            return result;
        }
        if (hasZone()) {
            result = cachedStrings.fullString = formatWith(Ipv6Section.StringCache.FULL_PARAMS);
        } else {
            result = getSection().getFullString();
        }
        return result;
    }

    /**
     * Holds a zone as an int or as a string and converts between them lazily. A null isNegative
     * means the string has not been parsed yet.
     */
    public static class Zone implements Serializable
    {
        /**
         * -1 when the zone was given as a string.
         */
        public int intValue;
        /**
         * FALSE marks an int known to be non-negative.
         */
        public Boolean isNegative;
        /**
         * Null until toStringValue builds it from the int; after that it is reused.
         */
        public String stringValue;

        public Zone(int value)
        {
            // Negative zone numbers are refused, so the int form is always at least 0.
            if (value < 0)
            {
                throw new IllegalArgumentException();
            }
            intValue = value;
            isNegative = Boolean.FALSE;
        }

        public Zone(String value)
        {
            Objects.requireNonNull(value);
            // The value is trimmed, so " eth0 " and "eth0" make equal zones.
            stringValue = value.trim();
            intValue = -1;
        }

        public String toStringValue()
        {
            // A string-built zone returns its trimmed string here on every call.
            String str = stringValue;
            if (str != null)
            {
                return str;
            }
            if (isNegative == null)
            {
                intValue = parseDecimal(str);
                isNegative = intValue < 0 ? Boolean.TRUE : Boolean.FALSE;
            }
            boolean invalid = isNegative;
            if (invalid)
            {
                throw null;
            }
            // Writes the int in decimal and caches it, e.g. Zone(64) yields and keeps "64".
            int value = intValue;
            int digitCount = DivisionSupport.digitCount(value, 10);
            StringBuilder builder = new StringBuilder(digitCount);
            AddressSegmentBase.appendDigits(value, 10, builder);
            return stringValue = builder.toString();
        }

        @Override
        public boolean equals(Object o)
        {
            // Compares string forms, so Zone(64) equals Zone("64").
            return o instanceof Zone && toStringValue().equals(o.toString());
        }

        @Override
        public int hashCode()
        {
            return toStringValue().hashCode();
        }

        /**
         * Returns -1 for a non-digit or a value above Integer.MAX_VALUE, and 0 for an empty
         * string; e.g. "123" builds 1, 12, 123, while "2147483648" gives -1.
         */
        public static int parseDecimal(String str)
        {
            int result = 0;
            long value = 0;
            for (int i = 0, length = str.length(); i < length; i++)
            {
                // Character.digit also accepts non-ASCII decimal digits, not only 0 to 9.
                int digit = Character.digit(str.charAt(i), 10);
                if (digit < 0)
                {
                    return -1;
                }
                // The long accumulator lets overflow past Integer.MAX_VALUE be detected before the
                // narrowing cast.
                value = 10 * value + digit;
                if (value > Integer.MAX_VALUE)
                {
                    return -1;
                }
                result = (int)value;
            }
            return result;
        }

        @Override
        public String toString()
        {
            return toStringValue();
        }
    }

}
