package unified.vpn.sdk;

import android.net.VpnService;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the tunnel session and the VpnService that protects sockets. */
public class VpnTunnelSession {
    public final VpnService protector;
    public final Host host = new Host();
    /** The service controller the session belongs to. */
    public ConnectTask owner;

    /** The service host; delegate is the service's event broadcaster. */
    public static class Host {
        public app.vpn.VpnEventBroadcaster delegate;
    }

    public VpnTunnelSession(VpnService protector) {
        this.protector = protector;
    }
}
