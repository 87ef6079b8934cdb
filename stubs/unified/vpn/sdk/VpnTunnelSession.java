package unified.vpn.sdk;

import android.net.VpnService;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the tunnel session and the VpnService that protects sockets. */
public class VpnTunnelSession implements app.vpn.Session {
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
    /** The service's runtime and its state controller. */
    public final ServiceRuntime runtime = new ServiceRuntime();
    public final Controller controller = new Controller();

    /** The service host; delegate is the service's event broadcaster. */
    public static class Host {
        public app.vpn.VpnEventBroadcaster delegate;
    }

    /** The service's state and the source of its running start. */
    public static class Controller {
        public final app.vpn.VpnStateHolder stateHolder = new app.vpn.VpnStateHolder();
        public final java.util.concurrent.atomic.AtomicReference<Object> source = new java.util.concurrent.atomic.AtomicReference<>();

        public app.vpn.VpnState getState() {
            return stateHolder.getState();
        }
    }

    public VpnTunnelSession(VpnService protector) {
        this.protector = protector;
    }

    /** Keeps a socket out of the tunnel: the service protects the descriptor's socket, then the descriptor is closed (SocketProtector). */
    @Override
    public boolean protect(android.os.ParcelFileDescriptor descriptor) {
        try {
            return (Boolean) new app.vpn.SocketProtector(this, descriptor).call();
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
