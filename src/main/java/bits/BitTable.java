package bits;

/**
 * How the fields of a packed bit table are laid out: fixed width, low bits first.
 */
public final class BitTable {
    /**
     * The only layout: fields run upward from bit 0 of the first int.
     */
    public enum Mode { LOW_FIRST }

    public static final Mode DEFAULT_MODE = Mode.LOW_FIRST;

    private BitTable() {
    }
}
