package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the protocol of the node a ping measures. */
public class NodeInfo extends ProtocolInfo {
    public NodeInfo(String protocol) {
        super(protocol);
    }
}
