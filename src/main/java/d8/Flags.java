package d8;

/**
 * Holds the flag that StaticHelpers reads.
 */
public final class Flags {
    /**
     * One shared instance, created once when Flags is first loaded.
     */
    public static final Flag b = new Flag();
}
