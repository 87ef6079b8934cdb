package d8;

/**
 * Supplies one value on request.
 */
public interface ValueSupplier {
    /**
     * Each call may return a different object.
     */
    Object zza_2();
}
