/*
 * A provider that builds a new SyncDependencies on every get. Each call asks the four providers in
 * turn for executor, database, listener and connector. Nothing is cached, so two calls return two
 * holders, and whether they share collaborators depends on what the providers return. A provider
 * that throws stops the build, and no holder is returned.
 */
package app.sync;

import di.InstanceProvider;

import guard.SyncGuard;

import java.util.concurrent.Executor;

import store.EventStore;

public final class SyncDependenciesFactory implements InstanceProvider {
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<EventStore> databaseProvider;
    public final InstanceProvider<TransferListener> listenerProvider;
    public final InstanceProvider<SyncGuard> connectorProvider;

    @Override
    public Object get() {
        // The providers are queried in this fixed order. Any side effects of their get calls
        // happen in the same order.
        Executor executor = executorProvider.get();
        EventStore database = databaseProvider.get();
        TransferListener listener = listenerProvider.get();
        SyncGuard connector = connectorProvider.get();
        return new SyncDependencies(executor, database, listener, connector);
    }

    public SyncDependenciesFactory(InstanceProvider<Executor> executorProvider, InstanceProvider<EventStore> databaseProvider, InstanceProvider<TransferListener> listenerProvider, InstanceProvider<SyncGuard> connectorProvider) {
        this.executorProvider = executorProvider;
        this.databaseProvider = databaseProvider;
        this.listenerProvider = listenerProvider;
        this.connectorProvider = connectorProvider;
    }
}
