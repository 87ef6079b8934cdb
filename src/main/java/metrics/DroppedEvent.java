package metrics;

/**
 * Events that were dropped before they could be sent.
 */
public final class DroppedEvent {

    /**
     * Holds only the Reason enum; it is never instantiated.
     */
    private DroppedEvent() {
    }

    /** Why events were dropped. */
    public enum Reason {
        MESSAGE_TOO_OLD
    }
}
