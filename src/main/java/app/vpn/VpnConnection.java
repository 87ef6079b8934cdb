package app.vpn;

/**
 * A connection a TransportFactory2 builds.
 */
public interface VpnConnection {
}
