/*
 * Reports probe results. It logs the current state, detects the IP, and then posts the results
 * together with the attempt id, the context and the state.
 */
package app.vpn;

import java.util.List;

import unified.vpn.sdk.SdkLogs;

public class ProbeResultsUploader {
    public static final TaggedLogger logger = SdkLogs.PROBE_LOGGER;
    public final IpDetector ipDetector;

    public void uploadResults(VpnState state, ConnectionAttemptId connectionAttemptId, ProbeContext context, List<ProbeResult> results) {
        logger.debug(null, "ProbeTestResultsUpload in state %s", state);
        IpDetector ipDetector = this.ipDetector;
        // IP detection runs first. TransportEnsurer with kind 1 then posts a ProbeResultsEvent
        // that carries the detected IP result.
        ipDetector.detect().continueWith(new ContinuationFunction(ipDetector, 1)).continueWith(new TransportEnsurer(results, connectionAttemptId, context, state, 1));
    }

    public ProbeResultsUploader(IpDetector ipDetector) {
        this.ipDetector = ipDetector;
    }
}
