package app.vpn;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Bundles the shared dependencies a transport needs so they can be passed as one constructor
 * argument.
 */
public class TransportComponents {
    public final Context appContext;
    public final json.JsonMapper eventBus;
    public final VpnSettings settings;
    public final network.NetworkClient networkClient;
    public final Executor executor;

    public TransportComponents(Context appContext, json.JsonMapper eventBus, VpnSettings settings, network.NetworkClient networkClient,
            Executor executor) {
        super();
        this.appContext = appContext;
        this.eventBus = eventBus;
        this.settings = settings;
        this.networkClient = networkClient;
        this.executor = executor;
    }
}
