package deferred;

/**
 * A value that may be had now.
 */
public interface ValueSource {
    /**
     * Returns the value now, without waiting for it.
     */
    Object get();
}
