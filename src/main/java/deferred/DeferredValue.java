package deferred;

/**
 * A value that becomes available later.
 */
public interface DeferredValue {

    /** Told once the value is available. */
    interface AvailabilityHandler {
        /**
         * The handler is given the source to read the value from.
         */
        void onAvailable(ValueSource source);
    }
}
