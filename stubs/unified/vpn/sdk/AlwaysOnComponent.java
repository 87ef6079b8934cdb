package unified.vpn.sdk;

import app.vpn.NotificationHelper;
import app.vpn.TaggedLogger;
import app.vpn.VpnServiceController;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's network-change and foreground component. */
public class AlwaysOnComponent {
    public final TaggedLogger d = new TaggedLogger("NetworkChange");
    public final ReconnectManager n;
    public final NotificationHelper f;
    public final VpnServiceController z;
    /** Where network changes are judged; the service sets its own executor. */
    public java.util.concurrent.Executor b = java.util.concurrent.Executors.newSingleThreadExecutor();
    public app.vpn.VpnStateHolder stateProvider;
    public ConnectTask reconnector;
    /** The start the always-on component waits for. */
    public final bolts.TaskCompletionSource<Object> w = new bolts.TaskCompletionSource<>();
    /** The service's tunnel session, which keeps the start to run again for always-on. */
    public VpnTunnelSession worker;

    public AlwaysOnComponent(ReconnectManager n, NotificationHelper f, VpnServiceController z) {
        this.n = n;
        this.f = f;
        this.z = z;
    }

    /** Drops the tunnel kept from the previous start. */
    public void d() {
        n.l = false;
    }
}
