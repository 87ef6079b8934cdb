package app.vpn;

/**
 * Handles a network change that ServiceCallbackAdapter passes on.
 */
public interface ErrorsHandler {
    void handleErrors();
}
