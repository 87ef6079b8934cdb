/*
 * Sends a "node_ping" performance report for a host and server pair, at most once per 24-hour
 * window. It resolves the server IP, picks a host, and checks the time of the last ping stored in
 * HostStore under a key built from host and IP. When the window has passed, it gathers the client
 * IP, country, first server name and a measured latency, serializes them as SessionMetadata, and
 * reports them. It then stores the current time. The task does blocking network I/O, so it has to
 * run off the main thread.
 */
package app.vpn;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unified.vpn.sdk.HostStore;
import unified.vpn.sdk.NodeInfo;
import unified.vpn.sdk.PrefsStore;
import unified.vpn.sdk.SdkManager;
import unified.vpn.sdk.SharedPrefsStore;

public final class NodePingTask implements Runnable {
    public final SdkManager sdkManager;
    public final SessionInfo serverInfo;
    public final CredentialsPayload credentials;
    public final String hostOverride;
    public final String host;
    public final String profileId;
    public final String sessionId;
    public final NodeInfo nodeInfo;

    public NodePingTask(SdkManager sdkManager, SessionInfo serverInfo, CredentialsPayload credentials, String hostOverride, String host, String profileId, String sessionId, NodeInfo nodeInfo) {
        this.sdkManager = sdkManager;
        this.serverInfo = serverInfo;
        this.credentials = credentials;
        this.hostOverride = hostOverride;
        this.host = host;
        this.profileId = profileId;
        this.sessionId = sessionId;
        this.nodeInfo = nodeInfo;
    }

    @Override
    public final void run() {
        SdkManager sdkManager = this.sdkManager;
        SessionInfo serverInfo = this.serverInfo;
        CredentialsPayload credentials = this.credentials;
        String hostOverride = this.hostOverride;
        String defaultHost = this.host;
        String profileId = this.profileId;
        String sessionId = this.sessionId;
        NodeInfo nodeInfo = this.nodeInfo;
        String serverIp = sdkManager.resolveServerIp(serverInfo, credentials);
        // Chooses the override first, then the default host, then "": override "" with host "a"
        // gives "a", and both empty give "".
        String host = !TextUtils.isEmpty(hostOverride) ? hostOverride : TextUtils.isEmpty(defaultHost) ? "" : defaultHost;
        HostStore hostStore = sdkManager.hostStore;
        // A pair never pinged reads 0, so its first run always passes the 24-hour check; the abs
        // also lets a stored time in the future pass.
        long lastPing = hostStore.prefs.getLong(hostStore.buildKey(host, serverIp), 0L);
        // Ping a host/server pair at most once every 24 hours.
        if (Math.abs(System.currentTimeMillis() - lastPing) > TimeUnit.HOURS.toMillis(24L)) {
            String clientIp = credentials == null ? "" : credentials.getClientIp();
            // When the credentials carry no client IP, it is fetched as plain text from a public
            // IP-echo service over HTTPS; on IOException it becomes "".
            if (TextUtils.isEmpty(clientIp)) {
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://api.ipify.org").openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    StringBuilder sb = new StringBuilder();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), Charset.forName("UTF-8")));
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    bufferedReader.close();
                    clientIp = sb.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    clientIp = "";
                }
            }
            String country = credentials == null ? "" : credentials.getCountry();
            Iterator<ServerEntry> iterator;
            // Only the first server's name is used; it is "" when there are no credentials or the
            // list is empty.
            String serverName = (credentials != null && (iterator = credentials.getServers().iterator()).hasNext()) ? iterator.next().getName() : "";
            Objects.requireNonNull(sdkManager.latencyChecker);
            // Latency starts at the 30000 ms timeout and stays there when the host is unreachable
            // or the lookup throws, so failures report as the full timeout.
            long latency = 30000;
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // getByName also accepts a host name and may block on DNS before the reachability
                // check starts.
                if (Inet4Address.getByName(serverIp).isReachable(30000)) {
                    latency = SystemClock.elapsedRealtime() - elapsedRealtime;
                }
            } catch (Throwable e) {
                LatencyLogs.LOG.errorWithMessage(e, "");
            }
            // The flag is true when neither an override nor a default host was given.
            boolean isEmpty = host.isEmpty();
            String credentialsJson = sdkManager.serializer.toJson(credentials);
            SessionMetadata sessionMetadata = new SessionMetadata(sessionId, profileId, clientIp, country, serverIp, serverName, latency, host, credentialsJson, nodeInfo, isEmpty, "node_ping");
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("internal_extra_action", "node_ping");
            bundle.putString("internal_extra_data", sdkManager.serializer.toJson(sessionMetadata));
            sdkManager.reporter.report("perf", bundle, "internal", new db.PingResultCallback(sdkManager, sessionMetadata, 1));
            // The timestamp is written only after report returns, so if report throws, the next
            // run tries again.
            HostStore hostStore2 = sdkManager.hostStore;
            PrefsStore.Editor editor = hostStore2.prefs.edit();
            String key = hostStore2.buildKey(host, serverIp);
            long currentTimeMillis = System.currentTimeMillis();
            SharedPrefsStore.Editor prefsEditor = (SharedPrefsStore.Editor) editor;
            prefsEditor.putLong(key, currentTimeMillis);
            prefsEditor.apply();
        }
    }
}
