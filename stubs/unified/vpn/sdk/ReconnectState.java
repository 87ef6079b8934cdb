package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the state of a reconnect; completed once the restarted tunnel is up. */
public class ReconnectState {
    public volatile boolean completed;
}
