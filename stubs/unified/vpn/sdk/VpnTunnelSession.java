package unified.vpn.sdk;

import android.net.VpnService;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the tunnel session and the VpnService that protects sockets. */
public class VpnTunnelSession {
    public final VpnService protector;
    public final Host host = new Host();
    /** The service controller the session belongs to. */
    public ConnectTask owner;
    /** The session's connection; its info carries the data the transport reported for it. */
    public final Connection connection = new Connection();

    public static class Connection {
        public final Info info = new Info();
    }

    public static class Info {
        public volatile Object data;
    }

    /** The service host; delegate is the service's event broadcaster. */
    public static class Host {
        public app.vpn.VpnEventBroadcaster delegate;
    }

    public VpnTunnelSession(VpnService protector) {
        this.protector = protector;
    }
}
