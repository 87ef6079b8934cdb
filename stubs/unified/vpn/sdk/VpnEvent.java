package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): an event of a connection, by name. */
public class VpnEvent {
    public final String name;

    public VpnEvent(String name) {
        this.name = name;
    }
}
