package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vpn.CredentialsPayload;
import app.vpn.SessionInfo;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): what the node ping uses (server address, ping store, JSON,
 * the report sink; reports are kept in order). */
public class SdkManager {
    public final HostStore hostStore;
    public final Object latencyChecker = new Object();
    public final Gson serializer = new Gson();
    public final Reporter reporter = new Reporter();
    public static final app.vpn.TaggedLogger LOGGER = new app.vpn.TaggedLogger("SdkManager");
    /** Runs the node ping after a connect; the pending one is kept so that it is not doubled. */
    public final java.util.concurrent.ScheduledExecutorService scheduler = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
    public volatile java.util.concurrent.ScheduledFuture<?> pingFuture;

    public SdkManager(Context context) {
        hostStore = new HostStore(new SharedPrefsStore(context.getSharedPreferences("sdk_hosts", Context.MODE_PRIVATE)));
    }

    /** The address of the first server of the credentials. */
    public String resolveServerIp(SessionInfo serverInfo, CredentialsPayload credentials) {
        return credentials.getServers().get(0).getCredential();
    }

    public static class Reporter {
        public final List<Bundle> reports = new CopyOnWriteArrayList<>();

        public void report(String event, Bundle params, String kind, db.PingResultCallback callback) {
            reports.add(params);
            callback.onReported();
        }
    }
}
