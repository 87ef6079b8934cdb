package app.vpn;

/**
 * Where a server call's answers go: the client's bridge to the VPN service.
 */
public class ResponseListener {
    /**
     * Bridge the answers of a server call go through.
     */
    public final unified.vpn.sdk.RemoteServiceClient bridge;

    public ResponseListener(unified.vpn.sdk.RemoteServiceClient bridge) {
        this.bridge = bridge;
    }
}
