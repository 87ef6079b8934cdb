package app.vpn;

import java.util.List;

/**
 * The results of a network probe run in a VPN state, with the attempt they belong to, where the
 * probe ran and which IP version this device reaches the internet over.
 */
public class ProbeResultsEvent {
    public final List<ProbeResult> results;
    /**
     * Ties these results to the connection attempt they were taken for.
     */
    public final ConnectionAttemptId attemptId;
    public final ProbeContext context;
    public final IpDetector.IpResult ip;
    /**
     * The VPN state the probe ran in.
     */
    public final VpnState state;

    public ProbeResultsEvent(List<ProbeResult> results, ConnectionAttemptId attemptId, ProbeContext context, IpDetector.IpResult ip, VpnState state) {
        this.results = results;
        this.attemptId = attemptId;
        this.context = context;
        this.ip = ip;
        this.state = state;
    }
}
