package app.vpn;

/**
 * Handles a network change that ServiceCallbackAdapter passes on.
 */
public interface NetworkChangeHandler {
    void handleNetworkChange();
}
