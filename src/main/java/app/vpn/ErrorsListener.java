package app.vpn;

/**
 * Called with the network state provider when errors are reported.
 */
public interface ErrorsListener {
    void onErrors(NetworkStateProvider networkStateProvider);
}
