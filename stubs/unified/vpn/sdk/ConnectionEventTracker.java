package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.Executor;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the connection event reporter. It reads
 * the network (type, IPv6-only, status), turns an error into its tracked form and hands each
 * connection start and end event to the telemetry tracker; the report tasks run on its executor. */
public class ConnectionEventTracker {
    public final TaggedLogger logger = new TaggedLogger("ConnectionEventTracker");
    public final NetworkProbe networkProbe;
    public final ErrorConverter errorConverter = new ErrorConverter();
    public final TelemetryTracker tracker;
    public final Executor executor;

    public ConnectionEventTracker(Context context, TelemetryTracker tracker, Executor executor) {
        this.networkProbe = new NetworkProbe(context);
        this.tracker = tracker;
        this.executor = executor;
    }
}
