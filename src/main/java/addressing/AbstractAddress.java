/*
 * Holds the two shared address families and bases equality on sections. Two addresses are equal
 * when their sections are equal, and the hash comes from the section, so equal addresses always
 * hash alike.
 */
package addressing;

import net.valteren.ipv6.Ipv6Factories;

import v4.V4Networks;

/**
 * An address: its section holds the values; equal addresses match.
 */
public abstract class AbstractAddress {
    private static final NetworkBase IPV4 = new NetworkBase(new V4Networks.AddressFactory());
    /**
     * Built with no creator, because the IPv6 factory needs this very network as an argument.
     */
    private static final NetworkBase IPV6 = new NetworkBase(null);

    static {
        // Runs once when the class loads, after IPV6 exists, and links the factory back to its
        // network.
        IPV6.creator = new Ipv6Factories.AddressFactory(IPV6, new Object());
    }

    public static NetworkBase ipv4Network() {
        return IPV4;
    }

    public static NetworkBase ipv6Network() {
        return IPV6;
    }

    public abstract AddressSectionBase getSection();

    /**
     * A null argument matches nothing.
     */
    public boolean matches(AbstractAddress other) {
        return other != null && getSection().equals(other.getSection());
    }

    @Override
    public boolean equals(Object o) {
        // The same object is equal at once, without comparing sections.
        return this == o || o instanceof AbstractAddress && matches((AbstractAddress) o);
    }

    @Override
    public int hashCode() {
        return getSection().hashCode();
    }
}
