package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the reconnect manager's hold on the running
 * connection: a stop for a reconnect says whether the tunnel is kept; reset drops that when the service
 * goes idle. */
public class ConnectionGuard {
    public volatile boolean keepTunnel;

    public void stop(boolean keepTunnel) {
        this.keepTunnel = keepTunnel;
    }

    public void reset() {
        keepTunnel = false;
    }
}
