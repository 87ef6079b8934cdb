package addressing;

/**
 * One segment of an address: a value, or a range of values.
 */
public abstract class AddressSegmentBase {
    public abstract boolean isMultiple();

    /**
     * The lowest value.
     */
    public abstract int segmentValue();

    public abstract boolean isZero();

    public static void appendDigits(int value, int radix, StringBuilder builder) {
        // No padding and lower-case letters: 255 in radix 16 gives "ff", 5 gives "5".
        builder.append(Integer.toString(value, radix));
    }
}
