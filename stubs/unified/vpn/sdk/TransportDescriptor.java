package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the descriptor of a transport a session factory builds (its id). */
public class TransportDescriptor {
    /** The transport's id (hydra, openvpn_tcp, ...). */
    public String id;
}
