/*
 * Continuation that, once the previous task yields the session info, reports a connection start on
 * the tracker's executor. Its fields carry the tag, attempt id, extras and error captured when the
 * chain was built, and then() hands them to ConnectionStartTask.
 */
package app.vpn;

import android.os.Bundle;

import java.util.Objects;

public final class ConnectionReportContinuation implements bolts.Continuation {
    public final unified.vpn.sdk.ConnectionEventTracker tracker;
    public final String tag;
    public final ConnectionAttemptId attemptId;
    public final Bundle extras;
    public final Exception error;

    public ConnectionReportContinuation(unified.vpn.sdk.ConnectionEventTracker tracker, String tag, ConnectionAttemptId attemptId, Bundle bundle, Exception error) {
        this.tracker = tracker;
        this.tag = tag;
        this.attemptId = attemptId;
        this.extras = bundle;
        this.error = error;
    }

    @Override
    public final Object then(bolts.Task task) {
        unified.vpn.sdk.ConnectionEventTracker reporter = this.tracker;
        String tag = this.tag;
        ConnectionAttemptId attemptId = this.attemptId;
        Bundle bundle = this.extras;
        Exception error = this.error;
        // This is checked before the task result is read, so a missing tracker fails first.
        Objects.requireNonNull(reporter);
        Object result = task.getResult();
        // A null result fails this step with a NullPointerException carrying this message, so the
        // start report never runs.
        Objects.requireNonNull(result, "task must have not null result");
        SessionInfo serverInfo2 = (SessionInfo) result;
        reporter.logger.debug(null, "Report connection start with start vpn. Error: %s", error);
        // The start report runs on reporter.executor. Its result is then mapped using the same server
        // info.
        return bolts.Task.call(new ConnectionStartTask(reporter, error, serverInfo2, attemptId, bundle, tag), reporter.executor)
                .onSuccess(new ContinuationFunction(serverInfo2, 0));
    }
}
