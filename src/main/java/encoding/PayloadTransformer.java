package encoding;

/**
 * Turns a payload into its encoded form.
 */
public interface PayloadTransformer {
    /**
     * Returns the encoded form of the payload; the type of both is left open.
     */
    Object apply(Object payload);
}
