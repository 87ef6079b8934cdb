package app.vpn;

/**
 * The transport a credentials request asks for; value is the name stored with the credentials.
 */
public enum TransportProtocol {
    HYDRA_TCP("hydra"),
    OPENVPN_AUTO("openvpn"),
    OPENVPN_TCP("openvpn-tcp"),
    OPENVPN_UDP("openvpn-udp"),
    WIREGUARD("wireguard");

    /**
     * The name stored with the credentials; each constant has its own distinct name.
     */
    public final String value;

    TransportProtocol(String value) {
        this.value = value;
    }
}
