package app.vpn;

/**
 * An event the config hands to the service registry.
 */
public interface ServiceEvent {
    /** Readies the event before the service is given it. */
    void prepare();
}
