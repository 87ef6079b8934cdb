package app.vpn;

/**
 * Receives events of any kind.
 */
public interface EventConsumer {
    /**
     * Called on the posting thread, in the order consumers were added.
     */
    void accept(Object event);
}
