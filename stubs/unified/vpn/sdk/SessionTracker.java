package unified.vpn.sdk;

import app.vpn.VpnStateHolder;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's tracker of the running
 * session: its watchdog (the delayed per-session checks), the connection event reporter and the
 * traffic counters the connection_end report reads. */
public class SessionTracker {
    public final SessionScheduler watchdog;
    public final ConnectionEventTracker reporter;
    public final VpnStateHolder trafficMonitor;

    public SessionTracker(SessionScheduler watchdog, ConnectionEventTracker reporter, VpnStateHolder trafficMonitor) {
        this.watchdog = watchdog;
        this.reporter = reporter;
        this.trafficMonitor = trafficMonitor;
    }
}
