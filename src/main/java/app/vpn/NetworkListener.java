package app.vpn;

/**
 * Listener kept by NetworkTypeListener.
 */
public interface NetworkListener {
}
