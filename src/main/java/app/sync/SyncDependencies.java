/*
 * Holds the four collaborators for a transfer sync. DeferredTask kind 0 runs work under connector,
 * and DelegatingCallback.execute reads active contexts from database and reports them to listener.
 */
package app.sync;

import guard.SyncGuard;

import java.util.concurrent.Executor;

import store.EventStore;

public class SyncDependencies {

    public final Executor executor;
    public final EventStore database;
    public final TransferListener listener;
    public final SyncGuard connector;

    public SyncDependencies(
            Executor executor,
            EventStore database,
            TransferListener listener,
            SyncGuard connector
    ) {
        this.executor = executor;
        this.database = database;
        this.listener = listener;
        this.connector = connector;
    }
}
