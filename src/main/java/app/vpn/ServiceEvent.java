package app.vpn;

/**
 * An event the config hands to the service registry.
 */
public interface ServiceEvent {
}
