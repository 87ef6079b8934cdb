/*
 * Handles a cancelled VPN start by choosing whether to test the network. The test is skipped with
 * an empty result when the cancellation came soon enough. NetworkTestContinuation is then chained
 * on the reporter's executor with the start event, attempt id, server details, extras, original
 * task and error.
 */
package app.vpn;

import android.os.Bundle;

import java.util.Collections;
import java.util.Objects;

import unified.vpn.sdk.ConnectionCancelledException;
import unified.vpn.sdk.ConnectionEventTracker;

public final class StartFailureContinuation implements bolts.Continuation {
    public final ConnectionEventTracker reporter;
    public final ConnectionAttemptId attemptId;
    public final Exception error;
    public final ConnectionStartEvent startEvent;
    public final SessionInfo serverDetails;
    public final Bundle extras;

    public StartFailureContinuation(ConnectionEventTracker reporter, ConnectionAttemptId connectionAttemptId, Exception exc, ConnectionStartEvent connectionStartEvent, SessionInfo serverDetails, Bundle bundle) {
        this.reporter = reporter;
        this.attemptId = connectionAttemptId;
        this.error = exc;
        this.startEvent = connectionStartEvent;
        this.serverDetails = serverDetails;
        this.extras = bundle;
    }

    @Override
    public final Object then(bolts.Task task) {
        ConnectionEventTracker reporter = this.reporter;
        ConnectionAttemptId connectionAttemptId = this.attemptId;
        Exception exc = this.error;
        ConnectionStartEvent connectionStartEvent = this.startEvent;
        SessionInfo serverDetails = this.serverDetails;
        Bundle bundle = this.extras;
        reporter.logger.debug(null, "Start vpn task is cancelled, check timeout, test network and report start details");
        bolts.Task testTask = null;
        // Skipping needs both a ConnectionCancelledException and elapsed time within
        // cancelThreshold. For example, with a threshold of 5000 ms, a cancel after 3000 ms skips
        // the test. A cancel after 7000 ms, or any other exception type, runs testNetwork.
        if ((exc instanceof ConnectionCancelledException) && System.currentTimeMillis() - connectionAttemptId.time <= reporter.config.cancelThreshold) {
            testTask = bolts.Task.forResult(Collections.emptyList());
        } else {
            reporter.logger.debug(null, "Connection was too long, test network on cancel");
            testTask = reporter.networkProbe.testNetwork();
            Objects.requireNonNull(testTask, (String) null);
        }
        // The original start task is handed on, not testTask, so the next step still sees how the
        // start ended.
        return testTask.continueWithTask(new NetworkTestContinuation(reporter, connectionStartEvent, connectionAttemptId, serverDetails, bundle, task, exc), reporter.executor);
    }
}
