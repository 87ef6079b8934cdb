package app.vpn;

import unified.vpn.sdk.ConnectionEventTracker;

/** A start report's step after its delay; kind 0 hands on the session info the start is reported with (the reporter's, read now). */
public final class StartReportContinuation implements bolts.Continuation {
    public final ConnectionEventTracker reporter;
    public final int kind;

    public StartReportContinuation(ConnectionEventTracker reporter, int kind) {
        this.reporter = reporter;
        this.kind = kind;
    }

    @Override
    public final Object then(bolts.Task task) {
        // A cancelled or failed delay task is returned as is, so the start is neither logged nor
        // reported.
        if (task.isCancelled() || task.isFaulted()) {
            return task;
        }
        // connectionStartDelay is only logged here. The wait happened in the task before.
        reporter.logger.debug(null, "Report connection start after %d ms", reporter.config.connectionStartDelay);
        return bolts.Task.forResult(reporter.sessionInfo.get());
    }
}
