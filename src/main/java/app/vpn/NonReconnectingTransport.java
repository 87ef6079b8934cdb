package app.vpn;

/**
 * Marks a transport that must be rebuilt instead of reconnected.
 */
public interface NonReconnectingTransport {
}
