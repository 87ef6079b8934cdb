package transport;

/**
 * Where a batch of events goes: a backend and the priority it is sent with.
 */
public final class EventContext {
    public final String backendName;
    public final int priority;

    /**
     * Both fields are final, so a context never changes after construction.
     */
    public EventContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
