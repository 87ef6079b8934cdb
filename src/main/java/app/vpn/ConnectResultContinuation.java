package app.vpn;

import android.os.Bundle;

import java.util.Collections;
import java.util.Objects;

import unified.vpn.sdk.ConnectionEventTracker;

/**
 * Starts a connection once the preceding task has produced a server; the other connect arguments
 * are fixed at construction.
 */
public final class ConnectResultContinuation implements bolts.Continuation {
    public final ConnectionEventTracker sdk;
    public final ConnectionStartEvent session;
    public final ConnectionAttemptId credentials;
    public final ServerInfo2 request;
    public final Bundle extras;

    public ConnectResultContinuation(ConnectionEventTracker connector, ConnectionStartEvent connectionStartEvent, ConnectionAttemptId connectionAttemptId, ServerInfo2 request, Bundle bundle) {
        this.sdk = connector;
        this.session = connectionStartEvent;
        this.credentials = connectionAttemptId;
        this.request = request;
        this.extras = bundle;
    }

    @Override
    public final Object then(bolts.Task task) {
        // A task with a null result throws here, so the chain fails instead of connecting without
        // a server.
        return sdk.connect(session, Collections.emptyList(), credentials, request, extras, (ServerInfo2) Objects.requireNonNull(task.getResult(), "task must have not null result"), null);
    }
}
