package settings;

/**
 * Process-wide address switches, one bit each; all off by default. Switch 2: iterate prefixed
 * addresses over their full range.
 */
public final class Switches {
    /**
     * volatile, so a change is seen by every thread; flags are bit masks, e.g. isEnabled(2).
     */
    public static volatile int enabled;

    private Switches() {
    }

    public static boolean isEnabled(int flag) {
        return (enabled & flag) != 0;
    }
}
