package v4;

/**
 * An IPv4 address, such as the one an IPv4-mapped IPv6 address carries.
 */
public class V4Address {
    public final V4Section section;

    public V4Address(V4Section section) {
        this.section = section;
    }

    @Override
    public String toString() {
        // The text is the section's canonical string, so equal sections print alike.
        return section.value.toCanonicalString();
    }
}
