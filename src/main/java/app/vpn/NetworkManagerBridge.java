package app.vpn;

/**
 * Gives the client side of the VPN its connection to the remote VPN service.
 */
public class NetworkManagerBridge {
    public final unified.vpn.sdk.RemoteServiceClient controller;

    public NetworkManagerBridge(unified.vpn.sdk.RemoteServiceClient controller) {
        this.controller = controller;
    }
}
