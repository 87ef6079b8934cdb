/*
 * Picks the detailed report that follows connection_start. A cancelled token ends with a cancelled
 * task before anything is reported. Without an error, ConnectResultContinuation runs on a task
 * holding an empty SessionInfo. With an error, StartFailureContinuation runs at once on the same
 * task.
 */
package app.vpn;

import android.os.Bundle;
import android.util.Pair;

import unified.vpn.sdk.ConnectionEventTracker;

/** The detailed report after connection_start: a good start's (ConnectResultContinuation) or a failed one's with its network test (StartFailureContinuation). */
public final class ReportResultContinuation implements bolts.Continuation {
    public final ConnectionEventTracker reporter;
    public final Exception error;
    public final ConnectionAttemptId attempt;
    public final Bundle extras;
    public final bolts.CancellationToken token;

    public ReportResultContinuation(ConnectionEventTracker reporter, Exception error, ConnectionAttemptId attempt, Bundle extras, bolts.CancellationToken token) {
        this.reporter = reporter;
        this.error = error;
        this.attempt = attempt;
        this.extras = extras;
        this.token = token;
    }

    @Override
    public final Object then(bolts.Task task) throws Exception {
        if (token != null && token.isCancellationRequested()) {
            return bolts.Task.cancelled();
        }
        // Unchecked: the task must yield a (start event, session info) pair.
        Pair<ConnectionStartEvent, SessionInfo> started = (Pair<ConnectionStartEvent, SessionInfo>) task.getResult();
        if (error == null) {
            // The empty SessionInfo is only the input task's result; the real one from the pair
            // goes to the constructor.
            return bolts.Task.forResult(SessionInfo.empty()).continueWithTask(new ConnectResultContinuation(reporter, started.first, attempt, started.second, extras));
        }
        return new StartFailureContinuation(reporter, attempt, error, started.first, started.second, extras).then(task);
    }
}
