package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its shared loggers; only the network probe's is used (ProbeResultsUploader). */
public final class SdkLogs {
    public static final TaggedLogger PROBE_LOGGER = new TaggedLogger("NetworkProbe");

    private SdkLogs() {
    }
}
