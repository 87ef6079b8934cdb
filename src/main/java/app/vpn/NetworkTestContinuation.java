/*
 * Runs after the network probe task. Its result list is uploaded, if an uploader is set, under
 * IDLE with the attempt id, then reported with the start event, server, extras and error through
 * reporter.connect. The chained task ends with the start task, so the caller gets the start's
 * outcome.
 */
package app.vpn;

import android.os.Bundle;

import java.util.List;

import unified.vpn.sdk.ConnectionEventTracker;

/**
 * Reports the detailed start of a failed attempt with the network probes just made, then hands on
 * the start task it reports on.
 */
public final class NetworkTestContinuation implements bolts.Continuation {
    public final ConnectionEventTracker reporter;
    public final ConnectionStartEvent startEvent;
    public final ConnectionAttemptId attemptId;
    public final SessionInfo server;
    public final Bundle extras;
    public final bolts.Task startTask;
    public final Exception error;

    public NetworkTestContinuation(ConnectionEventTracker reporter, ConnectionStartEvent startEvent, ConnectionAttemptId attemptId, SessionInfo server,
                                   Bundle extras, bolts.Task startTask, Exception error) {
        this.reporter = reporter;
        this.startEvent = startEvent;
        this.attemptId = attemptId;
        this.server = server;
        this.extras = extras;
        this.startTask = startTask;
        this.error = error;
    }

    @Override
    public Object then(bolts.Task task) {
        // Unchecked: the probe task's result must be a List, or the cast fails.
        List probes = (List) task.getResult();
        if (reporter.probeUploader != null) {
            reporter.probeUploader.uploadResults(VpnState.IDLE, attemptId, new ProbeContext(), probes);
        }
        // continueWithTask ignores the report's outcome, so a failed report never replaces the
        // start task's result or error.
        return reporter.connect(startEvent, probes, attemptId, server, extras, SessionInfo.empty(), error)
                .continueWithTask(reported -> startTask);
    }
}
