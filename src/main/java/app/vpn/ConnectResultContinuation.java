/*
 * Continues a bolts task that yields session info by passing that result to the tracker's connect
 * call. The start event, attempt id, server and extras captured at construction go along with it,
 * and connect's return value becomes this continuation's result.
 */
package app.vpn;

import android.os.Bundle;

import java.util.Collections;
import java.util.Objects;

import unified.vpn.sdk.ConnectionEventTracker;

public final class ConnectResultContinuation implements bolts.Continuation {
    public final ConnectionEventTracker tracker;
    public final ConnectionStartEvent start;
    public final ConnectionAttemptId attempt;
    public final SessionInfo server;
    public final Bundle extras;

    public ConnectResultContinuation(ConnectionEventTracker connector, ConnectionStartEvent connectionStartEvent, ConnectionAttemptId connectionAttemptId, SessionInfo server, Bundle bundle) {
        this.tracker = connector;
        this.start = connectionStartEvent;
        this.attempt = connectionAttemptId;
        this.server = server;
        this.extras = bundle;
    }

    @Override
    public final Object then(bolts.Task task) {
        // A null task result throws NullPointerException with the given message instead of
        // reaching connect; the empty list and the trailing null are fixed arguments.
        return tracker.connect(start, Collections.emptyList(), attempt, server, extras, (SessionInfo) Objects.requireNonNull(task.getResult(), "task must have not null result"), null);
    }
}
