package app.vpn;

/**
 * Callback interface that receives one string message per call.
 */
public interface MessageListener {
    void onMessage(String message);
}
