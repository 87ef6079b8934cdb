package layout;

/**
 * The layout mode the table layouts use.
 */
public final class LayoutSettings {
    /**
     * A compile-time constant, so readers compile the 0 into their own code.
     */
    public static final int MODE = 0;

    private LayoutSettings() {
    }
}
