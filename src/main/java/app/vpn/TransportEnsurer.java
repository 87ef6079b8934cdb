/*
 * Continuation with two uses, chosen by kind. Kind 0 picks a transport config from the task's list
 * and returns an ApiBinding with a session API for that transport and client. The API is created
 * by reflection when the cache has none and is then cached in the loader. Any other kind posts a
 * ProbeResultsEvent built from the stored probe data and the IP result the task produced. The four
 * object fields hold different types for each kind and are cast inside then.
 */
package app.vpn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import base.DeviceIdResolver;
import bolts.Continuation;
import bolts.Task;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import unified.vpn.sdk.CallbacksFactory;
import unified.vpn.sdk.ClientInfo;
import unified.vpn.sdk.TunnelSettings;

public final class TransportEnsurer implements Continuation {
    public final int kind;
    public final Object state;
    public final Object key;
    public final Object config;
    public final Object extra;

    public TransportEnsurer(Object state, Object key, Object config, Object extra, int kind) {
        this.kind = kind;
        this.state = state;
        this.key = key;
        this.config = config;
        this.extra = extra;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0:
                CredentialsLoader credentialsLoader = (CredentialsLoader) this.state;
                String name = (String) this.key;
                ClientInfo clientInfo = (ClientInfo) this.config;
                TunnelSettings tunnelSettings = (TunnelSettings) this.extra;
                Objects.requireNonNull(credentialsLoader);
                List<TransportConfig> list = (List) task.getResult();
                // A null list returns null and logs nothing.
                if (list == null) {
                    return null;
                }
                TransportConfig transportConfig = null;
                // When the name is empty and the list holds exactly one config, that config is
                // taken whatever its name. Otherwise the name must match exactly.
                if (TextUtils.isEmpty(name) && list.size() == 1) {
                    transportConfig = list.get(0);
                } else {
                    // The loop does not stop at a match, so when several configs share a name, the
                    // last one wins.
                    for (TransportConfig candidate : list) {
                        if (candidate.getName().equals(name)) {
                            transportConfig = candidate;
                        }
                    }
                }
                CredentialsLoader.LOG.debug((Throwable) null, "Ensure transport: %s", transportConfig);
                // When no config matches, the method returns null and the cache is not touched.
                if (transportConfig == null) {
                    return null;
                }
                // The cache key joins the transport name and the client id; for example, transport
                // "main" and client "42" give "main:42".
                String cacheKey = String.format("%s:%s", transportConfig.getName(), clientInfo.getId());
                VpnSessionApi credentialsApi = credentialsLoader.cache.get(cacheKey);
                if (credentialsApi == null) {
                    unified.vpn.sdk.SdkContext sdk = credentialsLoader.sdk;
                    ServerRequest serverRequest = new ServerRequest(sdk, "creds", credentialsLoader.fallback, true);
                    CredentialsSourceHolder sourceHolder = credentialsLoader.storage;
                    Objects.requireNonNull(sourceHolder);
                    try {
                        CredentialsSourceHolder.LOG.debug((Throwable) null, "Try to create transport for name %s", transportConfig);
                        // The credentials class needs a public constructor that takes exactly
                        // Context, Bundle, ServiceCallbacks, TunnelSettings and SdkContext, in
                        // that order.
                        Constructor<?> declaredConstructor = Class.forName(transportConfig.getCredentials().getClassName()).getConstructor(Context.class, Bundle.class, ServiceCallbacks.class, TunnelSettings.class, unified.vpn.sdk.SdkContext.class);
                        Bundle bundle = new Bundle();
                        Context context = sourceHolder.context;
                        // Each new API gets its own callbacks, built with a new single-thread
                        // executor, and a new empty Bundle.
                        ServiceCallbacks callbacks = CallbacksFactory.create(context, clientInfo, "4.1.2", DeviceIdResolver.resolve(context), serverRequest, Executors.newSingleThreadExecutor());
                        credentialsApi = (VpnSessionApi) declaredConstructor.newInstance(sourceHolder.context, bundle, callbacks, tunnelSettings, sdk);
                    } catch (Throwable th2) {
                        // Any failure while loading the class or creating the instance is logged,
                        // and the API is left null.
                        CredentialsSourceHolder.LOG.errorWithMessage(th2, "");
                        credentialsApi = null;
                    }
                    // A null API is stored as well. Because a null lookup counts as absent,
                    // creation is tried again on the next call with the same key.
                    credentialsLoader.cache.put(cacheKey, credentialsApi);
                }
                // The binding is returned even when creation failed; in that case it holds a null
                // API.
                return new ApiBinding(transportConfig, credentialsApi);
            default:
                List probes = (List) this.state;
                ConnectionAttemptId connectionAttemptId = (ConnectionAttemptId) this.key;
                ProbeContext probeContext = (ProbeContext) this.config;
                VpnState vpnState = (VpnState) this.extra;
                TaggedLogger logger = ProbeResultsUploader.logger;
                // The task's result is cast to IpDetector.IpResult, and the event is posted
                // through the shared EventDispatcher.
                EventDispatcher.INSTANCE.post(new ProbeResultsEvent(probes, connectionAttemptId, probeContext, (IpDetector.IpResult) task.getResult(), vpnState));
                return null;
        }
    }
}
