/*
 * Four bolts continuations share this class, chosen by kind, with target and payload cast to
 * match. Kind 0 saves a login token and type under carrier-scoped keys. Kind 1 forwards the
 * finished task to a CompletionCallback on the dispatcher's executor. Kind 2 passes a fault on, or
 * else builds config on HydraCredentialsSource.EXECUTOR. Any other kind turns an access token and
 * a ConnectRequest into the parameters for "/user/provide".
 */
package app.vpn;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unified.vpn.sdk.ApiClient;
import unified.vpn.sdk.CallbackDispatcher;
import unified.vpn.sdk.ConnectRequest;
import unified.vpn.sdk.HydraCredentialsSource;
import unified.vpn.sdk.KeyValueStorage;
import unified.vpn.sdk.LoginTokenStore;
import unified.vpn.sdk.PrefsStorage;
import unified.vpn.sdk.ProvideHook;
import android.util.Pair;

import auth.CallbackContinuations;

public final class ProvideUserTask implements bolts.Continuation {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ProvideUserTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object then(bolts.Task task) {
        switch (this.kind) {
            case 0: {
                LoginTokenStore host = (LoginTokenStore) this.target;
                Pair login = (Pair) this.payload;
                KeyValueStorage.Editor sdkPrefs = host.prefs.edit();
                // Each key joins a name and the carrier id, e.g. carrier "c1" gives
                // "hydra_login_token:c1", so each carrier keeps its own token and type.
                String tokenKey = String.format("%s:%s", "hydra_login_token", host.clientInfo.getCarrierId());
                // The pair holds the login type first and the token second.
                String token = (String) login.second;
                PrefsStorage.Editor editor = (PrefsStorage.Editor) sdkPrefs;
                editor.putString(tokenKey, token);
                editor.putString(String.format("%s:%s", "hydra_login_type", host.clientInfo.getCarrierId()), (String) login.first);
                editor.apply();
                return null;
            }
            case 1: {
                CallbackDispatcher helper = (CallbackDispatcher) this.target;
                // The incoming task has already completed, so this only schedules the callback on
                // the executor and returns null without waiting for it.
                task.continueWith(CallbackContinuations.forCallback((CompletionCallback) this.payload), helper.executor, null);
                return null;
            }
            case 2: {
                HydraCredentialsSource source = (HydraCredentialsSource) this.target;
                CredentialsRequest request = (CredentialsRequest) this.payload;
                Objects.requireNonNull(source);
                // A fault becomes a new failed task with the same error, so ConfigBuilderTask runs
                // only on success.
                if (task.isFaulted()) {
                    return bolts.Task.forError(task.getError());
                }
                ConfigBuilderTask configTask = new ConfigBuilderTask(source, task, request, 0);
                return bolts.Task.call(configTask, HydraCredentialsSource.EXECUTOR);
            }
            default: {
                ApiClient connector = (ApiClient) this.target;
                ConnectRequest request = (ConnectRequest) this.payload;
                Objects.requireNonNull(connector);
                HashMap<String, String> params = new HashMap<>();
                String accessToken = (String) task.getResult();
                // The access token must be non-null; a null result throws here.
                Objects.requireNonNull(accessToken, (String) null);
                params.put("access_token", accessToken);
                params.put("ipaddr", Boolean.toString(true));
                if (!TextUtils.isEmpty(request.getCountry())) {
                    params.put("country", request.getCountry());
                }
                if (!TextUtils.isEmpty(request.getLocation())) {
                    params.put("location", request.getLocation());
                }
                params.put("type", request.getConnectionType().value);
                params.put("app_version", connector.appVersion);
                params.put("sdk_version", connector.sdkVersion);
                params.put("config_version", request.getConfigVersion());
                Map<String, String> customParams = request.extras;
                // Extras are added after the fixed keys, so an extra with the same name as one of
                // them replaces it; empty values are skipped and can't blank a fixed key.
                for (String name : customParams.keySet()) {
                    String value = customParams.get(name);
                    if (!TextUtils.isEmpty(value)) {
                        params.put(name, value);
                    }
                }
                // When set, private_group is written after the extras loop, so it wins over an
                // extra of that name.
                if (!TextUtils.isEmpty(request.getPrivateGroup())) {
                    params.put("private_group", request.getPrivateGroup());
                }
                ((ProvideHook) connector.provideHook).onProvide();
                // The provide hook runs just before this request is issued.
                return connector.request("/user/provide", params, CredentialsPayload.class);
            }
        }
    }
}
