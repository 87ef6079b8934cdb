/*
 * Holds the characteristic flags to report for spliterators over addresses.
 */
package addressing;

import java.util.Spliterator;

public final class SpliteratorOptions {
    /**
     * The three flags are ORed into one bit mask.
     */
    public static final SpliteratorOptions STANDARD =
            new SpliteratorOptions(Spliterator.ORDERED | Spliterator.DISTINCT | Spliterator.NONNULL);

    public final int characteristics;

    public SpliteratorOptions(int characteristics) {
        this.characteristics = characteristics;
    }
}
