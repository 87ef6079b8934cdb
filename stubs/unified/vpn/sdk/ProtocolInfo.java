package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the protocol a session ran over. */
public class ProtocolInfo {
    public final String protocol;

    public ProtocolInfo(String protocol) {
        this.protocol = protocol;
    }
}
