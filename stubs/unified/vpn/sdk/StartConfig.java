package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the start config; an entry is one start the core goes on with. */
public class StartConfig {
    public static class Entry {
    }
}
