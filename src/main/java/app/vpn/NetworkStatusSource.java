package app.vpn;

/**
 * A source of the device's network status.
 */
public interface NetworkStatusSource {
}
