/*
 * Holds an IPv4 address section, which V4Address prints in canonical form.
 */
package v4;

import inet.ipaddr.ipv4.IPv4AddressSection;

public class V4Section {
    public final IPv4AddressSection value;

    public V4Section(IPv4AddressSection value) {
        this.value = value;
    }
}
