/*
 * Adapts one IPAddress library IPv6 segment to the program's segment and division interfaces by
 * passing each query straight to the wrapped value.
 */
package net.valteren.ipv6;

import addressing.AddressSegmentBase;

import formatting.Division;
import formatting.GroupingDivision;

import inet.ipaddr.ipv6.IPv6AddressSegment;

import standard.StringDivision;
import standard.StringSegment;

/**
 * A 16-bit segment of an IPv6 address.
 */
public class Ipv6Segment extends AddressSegmentBase implements Division, GroupingDivision, StringDivision, StringSegment {
    public final IPv6AddressSegment value;

    public Ipv6Segment(IPv6AddressSegment value) {
        this.value = value;
    }

    @Override
    public boolean isMultiple() {
        // True when the segment stands for a range of values rather than one.
        return value.isMultiple();
    }

    @Override
    public int segmentValue() {
        return value.getSegmentValue();
    }

    @Override
    public boolean isZero() {
        // Asks the library segment itself rather than comparing segmentValue with zero.
        return value.isZero();
    }
}
