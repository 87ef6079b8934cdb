package app.vpn;

/**
 * Called with the new network state each time the network changes.
 */
public interface NetworkStateListener {
    void onNetworkChange(NetworkStateProvider networkStateProvider);
}
