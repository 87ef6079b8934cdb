package db;

import app.vpn.SessionMetadata;
import unified.vpn.sdk.SdkManager;

/* Stand-in for the closed VPN SDK core: the answer handler of a node-ping report (nothing to do once it is sent). */
public class PingResultCallback {
    public final SessionMetadata metadata;

    public PingResultCallback(SdkManager sdkManager, SessionMetadata metadata, int kind) {
        this.metadata = metadata;
    }

    public void onReported() {
    }
}
