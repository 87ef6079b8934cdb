package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the connection event reporter. It reads
 * the network (type, IPv6-only, status), turns an error into its tracked form and hands each
 * connection start and end event to the telemetry tracker; the report tasks run on its executor. */
public class ConnectionEventTracker {
    public final TaggedLogger logger = new TaggedLogger("ConnectionEventTracker");
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final NetworkProbe networkProbe;
    public final ErrorConverter errorConverter = new ErrorConverter();
    /** Uploads the probe results of a failed start's network test. */
    public app.vpn.ProbeResultsUploader probeUploader;
    public final TelemetryTracker tracker;
    /** The delays and the cancel threshold of the start reports. */
    public final app.vpn.ConnectionReportingConfig config = app.vpn.ConnectionReportingConfig.DEFAULT;
    /** The running session's info (the service's transport), reported with its start. */
    public volatile java.util.function.Supplier<app.vpn.SessionInfo> sessionInfo = app.vpn.SessionInfo::empty;

    public ConnectionEventTracker(Context context) {
        this.networkProbe = new NetworkProbe(context);
        this.tracker = new TelemetryTracker(new SdkContext(context.getSharedPreferences("sdk", Context.MODE_PRIVATE)), new TrackingDelegate(new app.vpn.EventStorage(context)));
    }

    /** Tracks the detailed start of an attempt (connection_start_detailed) with the network probes made for it, on the caller's thread. */
    public bolts.Task<Object> connect(app.vpn.ConnectionStartEvent start, java.util.List probes, app.vpn.ConnectionAttemptId attempt, app.vpn.SessionInfo server,
                                      android.os.Bundle extras, app.vpn.SessionInfo other, Exception error) {
        return bolts.Task.call(new app.vpn.TrackingTask(this, error, probes, server, other, start, attempt, extras));
    }

    /** Waits the given delay (the start report's first step); a cancelled token cancels the wait. */
    public bolts.Task<Void> delay(long delayMs, bolts.CancellationToken token) {
        return bolts.Task.delay(delayMs, token);
    }
}
