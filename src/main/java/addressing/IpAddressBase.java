/*
 * Base for IP addresses, with the section passed in at construction. It declares the conversions,
 * per-segment views and string forms that each family supplies.
 */
package addressing;

import formatting.Division;
import formatting.GroupingDivision;

import net.valteren.ipv6.Ipv6Address;

import standard.StringDivision;
import standard.StringSegment;

import v4.V4Address;

/**
 * An IP address over its section.
 */
public abstract class IpAddressBase extends AbstractAddress {
    /**
     * Set once, at construction, by each subclass.
     */
    public final AddressSectionBase section;

    protected IpAddressBase(AddressSectionBase section) {
        this.section = section;
    }

    public abstract SequentialRange rangeTo(IpAddressBase other);

    public abstract V4Address toIpv4();

    public abstract SequentialRange toRange();

    public abstract Division divisionAt(int i);

    public abstract AddressSegmentBase segmentAt(int i);

    public abstract NetworkBase getNetwork();

    public abstract NetworkView getNetworkView();

    public abstract GroupingDivision groupingDivisionAt(int i);

    public abstract StringDivision stringDivisionAt(int i);

    public abstract StringSegment segmentViewAt(int i);

    public abstract int bitsPerSegment();

    public abstract Ipv6Address toIpv6();

    public abstract IpAddressBase lowest();

    public abstract int bitCount();

    public abstract String getCanonicalString();

    public abstract int segmentCount();

    public abstract String getFullString();

    /**
     * Printing an address, including in AddressMismatchException's message, gives its canonical
     * string.
     */
    @Override
    public String toString() {
        return getCanonicalString();
    }
}
