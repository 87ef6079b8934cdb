package bits;

/**
 * Reads fixed-width fields packed low bits first into an int array.
 */
public final class BitMath {
    private BitMath() {
    }

    /**
     * The width-bit field number index of values; a field may span two ints.
     */
    public static long extract(int index, int width, int[] values) {
        // For example, index 3 with width 12 gives bit 36, word 1 and shift 4.
        long bit = (long) index * width;
        int word = (int) (bit >>> 5);
        int shift = (int) (bit & 31);
        long bits = values[word] & 0xFFFFFFFFL;
        // When there is no next int, the high bits of a spanning field read as 0.
        if (shift + width > 32 && word + 1 < values.length) {
            bits |= (values[word + 1] & 0xFFFFFFFFL) << 32;
        }
        return (bits >>> shift) & ((1L << width) - 1);
    }
}
