package payload;

/**
 * The named format of a stored payload.
 */
public final class PayloadFormat {
    public final String name;

    public PayloadFormat(String name) {
        // The name is the only state a format holds.
        this.name = name;
    }
}
