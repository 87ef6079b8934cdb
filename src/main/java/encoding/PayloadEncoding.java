package encoding;

/**
 * The named encoding of a stored event payload.
 */
public final class PayloadEncoding {
    /**
     * The encoding's name, such as the "proto" that the event stores use.
     */
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
