package app.vpn;

/**
 * Handles what a reconnect attempt raises.
 */
public interface ReconnectDelegate {
}
