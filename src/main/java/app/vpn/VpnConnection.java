package app.vpn;

/**
 * A connection a VpnConnectionFactory builds.
 */
public interface VpnConnection {
    /** Starts the connection; the task ends once it is up, or with the failure. */
    bolts.Task<Object> start();
}
