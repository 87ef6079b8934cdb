package unified.vpn.sdk;

import app.vpn.NotificationHelper;
import app.vpn.TaggedLogger;
import app.vpn.VpnServiceController;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's network-change, foreground and always-on component. */
public class AlwaysOnComponent {
    public final TaggedLogger logger = new TaggedLogger("NetworkChange");
    public final ReconnectManager reconnectManager;
    public final NotificationHelper notifications;
    public final VpnServiceController serviceController;
    /** Where network changes are judged; the service sets its own executor. */
    public java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    public app.vpn.VpnStateHolder stateProvider;
    public ConnectTask reconnector;
    /** Completed with the service's core once it is up; the kept always-on start then runs on it. */
    public final bolts.TaskCompletionSource<Object> serviceReady = new bolts.TaskCompletionSource<>();
    /** The service's tunnel session, which keeps the start to run again for always-on. */
    public VpnTunnelSession worker;

    public AlwaysOnComponent(ReconnectManager reconnectManager, NotificationHelper notifications, VpnServiceController serviceController) {
        this.reconnectManager = reconnectManager;
        this.notifications = notifications;
        this.serviceController = serviceController;
    }

    /** Drops the tunnel kept from the previous start. */
    public void dropTunnel() {
        reconnectManager.waitingForNetwork = false;
    }
}
