package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): when each host and server pair was last pinged. */
public class HostStore {
    public final PrefsStore prefs;

    public HostStore(PrefsStore prefs) {
        this.prefs = prefs;
    }

    public String buildKey(String host, String serverIp) {
        return "node_ping:" + host + ":" + serverIp;
    }
}
