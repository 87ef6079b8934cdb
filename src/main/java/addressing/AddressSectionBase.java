package addressing;

import net.valteren.ipv6.Ipv6Factories;
import net.valteren.ipv6.Ipv6Section;

import transforms.SegmentOps;

/**
 * The segments of an address, starting at segmentOffset of a whole address.
 */
public abstract class AddressSectionBase {
    public final AddressSegmentBase[] divisions;
    public final int segmentOffset;

    protected AddressSectionBase(AddressSegmentBase[] divisions, int segmentOffset) {
        // The array is held as given, not copied.
        this.divisions = divisions;
        this.segmentOffset = segmentOffset;
    }

    public AddressSegmentBase[] segments() {
        // Returns the held array itself; writing to it changes this section.
        return divisions;
    }

    /**
     * A section built by the creator from the section's segments as ops changes them.
     */
    public static Ipv6Section transform(Ipv6Section section, boolean withPrefix, Ipv6Factories.AddressFactory creator, SegmentOps ops) {
        // ops does the changing and withPrefix goes to it unchanged; the creator only wraps the
        // result.
        return creator.toSection(ops.apply(section, withPrefix));
    }
}
