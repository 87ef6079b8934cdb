package d8;

/**
 * Holds the flag that a0_2 reads.
 */
public final class v2_2 {
    public static final u2_2 b = new u2_2();
}
