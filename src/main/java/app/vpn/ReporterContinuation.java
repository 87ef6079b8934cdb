package app.vpn;

/**
 * Continuation after the connection-end report: kind 1 sends its detailed end report with the
 * stop's error and the tracking events stored so far.
 */
public final class ReporterContinuation implements bolts.Continuation {
    public final unified.vpn.sdk.ConnectionEventTracker reporter;
    public final Exception error;
    public final int kind;

    public ReporterContinuation(unified.vpn.sdk.ConnectionEventTracker reporter, Exception error, int kind) {
        this.reporter = reporter;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final Object then(bolts.Task task) {
        // The previous task must give the stats report.
        ConnectionStatsReport report = (ConnectionStatsReport) task.getResult();
        // The stored events are loaded under the key default when this runs; call runs on this
        // thread and its result completes the task.
        return bolts.Task.forResult(new ConnectionEndCallable(reporter, report, error,
                reporter.tracker.delegate.storage.load("default")).call());
    }
}
