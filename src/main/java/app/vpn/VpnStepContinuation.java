/*
 * Continuation with four behaviours chosen by mode, each casting the shared owner back to its own
 * type. Mode 0 checks a server list against a cache, and mode 1 reuses or requests a remote config
 * response. Mode 2 records the first session info on a connection watchdog and schedules its
 * check, and any other mode turns a credentials result into a probe config.
 */
package app.vpn;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unified.vpn.sdk.SwitchableCredentialsSource;

public final class VpnStepContinuation implements bolts.Continuation {
    /**
     * Values 0, 1 and 2 select their own cases, and every other value runs the probe-config
     * branch.
     */
    public final int mode;
    public final Object owner;

    public VpnStepContinuation(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object then(bolts.Task task) throws Exception {
        switch (this.mode) {
            case 0:
                // True when the cache holds entries for any of the listed servers
                CachedServerProvider provider = (CachedServerProvider) this.owner;
                Objects.requireNonNull(provider);
                List servers = (List) task.getResult();
                // A null list counts as no cache hit.
                if (servers == null) {
                    return Boolean.FALSE;
                }
                Iterator it = servers.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return Boolean.FALSE;
                    }
                    unified.vpn.sdk.SdkClientInfo server = (unified.vpn.sdk.SdkClientInfo) it.next();
                    ServerCache serverCache = provider.cache;
                    String key = server.getCarrierId();
                    // The loop stops at the first server whose carrier id has stored entries. If
                    // the iterator runs out without a hit, the result is false.
                    if (serverCache.store.find(key).size() > 0) {
                        break;
                    }
                }
                return Boolean.TRUE;
            case 1:
                // Uses the previous result if present, otherwise requests it
                unified.vpn.sdk.RemoteConfigLoader configLoader = (unified.vpn.sdk.RemoteConfigLoader) this.owner;

                TaggedLogger taggedLogger = unified.vpn.sdk.RemoteConfigLoader.LOGGER;
                Objects.requireNonNull(configLoader);

                // A null result enqueues a fresh request, and the chain continues on
                // configLoader.executor. A non-null result is passed through unchanged.
                if (task.getResult() == null) {
                    unified.vpn.sdk.RemoteConfigLoader requestSource = configLoader;
                    Objects.requireNonNull(requestSource);
                    bolts.TaskCompletionSource request = new bolts.TaskCompletionSource();
                    ((RequestQueue) requestSource.requestQueue).enqueue(request);

                    // The returned task completes only after the queued request's task completes
                    // and ResultContinuation2 has run on it.
                    return request.getTask().continueWithTask(new ResultContinuation2(configLoader, 2), configLoader.executor);
                }

                // The result is cast to HttpResponseData, so a non-null result of another type
                // fails this step.
                return bolts.Task.forResult((HttpResponseData) task.getResult());

            case 2:
                ConnectionWatchdog watchdog = (ConnectionWatchdog) this.owner;
                // The lock makes the null check and the assignment atomic, so when two results
                // race, only the first is kept and only one check is scheduled.
                synchronized (watchdog.lock) {
                    // While serverInfo stays non-null, repeated calls return null without
                    // scheduling anything.
                    if (watchdog.serverInfo == null) {
                        watchdog.serverInfo = (SessionInfo) task.getResult();

                        ScheduledExecutorService scheduledExecutorService = watchdog.executor;
                        bolts.CancellationToken cancellationToken = watchdog.tokenSource.getToken();
                        ConnectionWatchdog.ScheduledCheck check = new ConnectionWatchdog.ScheduledCheck(watchdog.callback, watchdog, cancellationToken, watchdog.callbackExecutor, 1);
                        Objects.requireNonNull(watchdog.timeProvider);

                        // The check fires once, 30 seconds after the first session info arrives,
                        // and the returned future is kept in scheduledTask.
                        watchdog.scheduledTask = scheduledExecutorService.schedule(check, 30L, TimeUnit.SECONDS);
                    }

                    return null;
                }
            default:
                unified.vpn.sdk.StateQuery.CredentialsListener credentialsListener = (unified.vpn.sdk.StateQuery.CredentialsListener) this.owner;

                Objects.requireNonNull(credentialsListener);
                CredentialsResult credentialsResult = (CredentialsResult) task.getResult();
                // A null credentials result yields no probe config.
                if (credentialsResult == null) {
                    return null;
                }

                unified.vpn.sdk.StartParamsReader paramsReader = new unified.vpn.sdk.StartParamsReader(SwitchableCredentialsSource.newGson());
                Bundle bundle = credentialsResult.extras;
                com.google.gson.Gson gson = paramsReader.gson;

                String credential = "";
                // Missing bundle keys are parsed from an empty string, which gives null; without
                // transport factories no probe config is built.
                TransportFactoryConfig factoryConfig = gson.fromJson(bundle.getString("key:transport:factories", ""), TransportFactoryConfig.class);
                if (factoryConfig == null) {
                    return null;
                }

                CredentialsPayload credentialsInfo = paramsReader.gson.fromJson(bundle.getString("params:credentials", ""), CredentialsPayload.class);

                // The last server entry with a credential wins
                if (credentialsInfo != null) {
                    // Each entry with a credential overwrites credential. If no entry has one, it
                    // stays empty.
                    for (ServerEntry entry : credentialsInfo.getServers()) {
                        if (entry.getCredential() != null) {
                            credential = entry.getCredential();
                        }
                    }
                }

                HashMap<String, String> map = new HashMap<>();
                // The probe user comes from the transport extras. If that lookup gives null, the
                // map holds null under user.
                map.put("user", (String) factoryConfig.getTransportConfig().getExtras().get("probe_user"));

                // Host and port come from the factory's transport config, and the name comes from
                // its descriptor. The credential is empty when no server entry supplied one.
                return new ProbeConfig(factoryConfig.getTransportConfig().getHost(), factoryConfig.getTransportConfig().getPort(), credential, factoryConfig.getDescriptor().getName(), map);
        }
    }
}
