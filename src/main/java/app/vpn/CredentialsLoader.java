/*
 * Starts credential loading for a key. A SettingsTask runs on the SDK executor first. A
 * TransportEnsurer then continues on this loader's own executor, receiving the loader itself along
 * with the key, client info and tunnel settings.
 */
package app.vpn;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import unified.vpn.sdk.ClientInfo;
import unified.vpn.sdk.TunnelSettings;

public class CredentialsLoader {

    public static final TaggedLogger LOG = new TaggedLogger("SwitchableCredentialsSource");

    public final Executor executor;

    public final unified.vpn.sdk.SdkContext sdk;

    /**
     * Unlike the other fields it is not final, so it can be replaced after construction.
     */
    public ResponseListener fallback;

    public final CredentialsSourceHolder storage;

    /**
     * Per-key VpnSessionApi instances, keyed by string; starts empty.
     */
    public final Map<String, VpnSessionApi> cache = new HashMap<>();

    public CredentialsLoader(unified.vpn.sdk.SdkContext sdk,
            Executor executor,
            CredentialsSourceHolder storage,
            ResponseListener fallback) {

        this.sdk = sdk;
        this.executor = executor;
        this.storage = storage;
        this.fallback = fallback;
    }

    /**
     * The two steps must run in this order, because TransportEnsurer consumes the config read by
     * SettingsTask.
     */
    public bolts.Task<ApiBinding> loadCredentials(String key, ClientInfo config, TunnelSettings vpnServiceBridge) {
        // continueWith runs the ensurer even when SettingsTask faulted, so the ensurer receives
        // the failed task and must check it.
        return bolts.Task.call(new SettingsTask(this.sdk, 0), this.sdk.executor).continueWith(new TransportEnsurer(this, key, config, vpnServiceBridge, 0), this.executor);
    }
}
