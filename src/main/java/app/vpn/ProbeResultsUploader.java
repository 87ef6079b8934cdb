package app.vpn;

import java.util.List;

import unified.vpn.sdk.SdkLogs;

public class ProbeResultsUploader {
    public static final TaggedLogger logger = SdkLogs.PROBE_LOGGER;
    public final IpDetector provider;

    /**
     * Detects the IP first, maps the result, then posts a ProbeResultsEvent that carries the
     * state, attempt id, context and results.
     */
    public void uploadResults(VpnState state, ConnectionAttemptId connectionAttemptId, ProbeContext context, List<ProbeResult> list) {
        logger.debug(null, "ProbeTestResultsUpload in state %s", state);
        IpDetector ipDetectorMvpImpl = this.provider;
        ipDetectorMvpImpl.detect().continueWith(new ContinuationFunction(ipDetectorMvpImpl, 1)).continueWith(new TransportEnsurer(list, connectionAttemptId, context, state, 1));
    }

    public ProbeResultsUploader(IpDetector ipDetectorMvpImpl) {
        this.provider = ipDetectorMvpImpl;
    }
}
