package functional;

/**
 * How segments are grouped when a spliterator splits; DEFAULT keeps them one by one.
 */
public final class SegmentGrouping {
    public static final SegmentGrouping DEFAULT = new SegmentGrouping();
}
