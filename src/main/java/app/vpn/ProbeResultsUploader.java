package app.vpn;

import a4.k_2;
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
        ipDetectorMvpImpl.detect().e(new ContinuationFunction(ipDetectorMvpImpl, 1), k_2.i, null).e(new TransportEnsurer(list, connectionAttemptId, context, state, 1), k_2.i, null);
    }

    public ProbeResultsUploader(IpDetector ipDetectorMvpImpl) {
        this.provider = ipDetectorMvpImpl;
    }
}
