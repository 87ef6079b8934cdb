package app.vpn;

import android.os.Bundle;

import java.util.Collections;
import java.util.Objects;

import unified.vpn.sdk.ConnectionCancelledException;
import unified.vpn.sdk.ConnectionSettings;

public final class StartFailureContinuation implements a4.i_2 {
    public final ConnectionSettings settings;
    public final ConnectionAttemptId attemptId;
    public final Exception error;
    public final ConnectionStartEvent startEvent;
    public final ServerDetails serverDetails;
    public final Bundle extras;

    public StartFailureContinuation(ConnectionSettings connectionSettings, ConnectionAttemptId connectionAttemptId, Exception exc, ConnectionStartEvent connectionStartEvent, ServerDetails serverDetails, Bundle bundle) {
        this.settings = connectionSettings;
        this.attemptId = connectionAttemptId;
        this.error = exc;
        this.startEvent = connectionStartEvent;
        this.serverDetails = serverDetails;
        this.extras = bundle;
    }

    @Override
    public final Object a(a4.k_2 task) {
        ConnectionSettings connectionSettings = this.settings;
        ConnectionAttemptId connectionAttemptId = this.attemptId;
        Exception exc = this.error;
        ConnectionStartEvent connectionStartEvent = this.startEvent;
        ServerDetails serverDetails = this.serverDetails;
        Bundle bundle = this.extras;
        connectionSettings.logger.debug(null, "Start vpn task is cancelled, check timeout, test network and report start details");
        a4.k_2 task2 = null;
        // A cancel that arrives within the configured timeout skips the network test and passes an
        // empty result on; any other error, or a slow cancel, runs the probe. Example: start at
        // 1000, now 4000, timeout 5000 gives an elapsed 3000, so no probe.
        if ((exc instanceof ConnectionCancelledException) && System.currentTimeMillis() - connectionAttemptId.startTime <= connectionSettings.config.timeout) {
            task2 = a4.k_2.i(Collections.emptyList());
        } else {
            connectionSettings.logger.debug(null, "Connection was too long, test network on cancel");
            task2 = connectionSettings.networkProbe.testNetwork();
            Objects.requireNonNull(task2, (String) null);
        }
        // The original task and error go along so the start report can include both.
        return task2.g(new NetworkTestContinuation(connectionSettings, connectionStartEvent, connectionAttemptId, serverDetails, bundle, task, exc), connectionSettings.executor, null);
    }
}
