package app.vpn;

/**
 * Told of each message of the server-to-client channel (ServerConnection, fanned out by S2cController).
 */
public interface S2cListener {
    /**
     * Called once per message, with its text.
     */
    void onMessage(String message);
}
