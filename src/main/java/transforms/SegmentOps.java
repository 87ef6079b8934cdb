package transforms;

import net.valteren.ipv6.Ipv6Section;
import net.valteren.ipv6.Ipv6Segment;

/**
 * Gives a section's segments changed for a new section.
 */
public interface SegmentOps {
    /**
     * The segments as they are, or with the prefix length dropped when withPrefix is false.
     */
    SegmentOps DEFAULT = (section, withPrefix) -> {
        Ipv6Segment[] segments = new Ipv6Segment[section.divisions.length];
        for (int i = 0; i < segments.length; i++) {
            Ipv6Segment segment = (Ipv6Segment) section.divisions[i];
            // With withPrefix the same segment objects are shared; without it each is rebuilt from
            // its value minus the prefix length.
            segments[i] = withPrefix ? segment : new Ipv6Segment(segment.value.withoutPrefixLength());
        }
        return segments;
    };

    Ipv6Segment[] apply(Ipv6Section section, boolean withPrefix);
}
