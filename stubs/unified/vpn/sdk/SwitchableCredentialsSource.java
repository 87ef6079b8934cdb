package unified.vpn.sdk;

import android.content.Context;

import app.vpn.ConfigResolver;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the source switching between transports; only its config-resolver factory is used. */
public class SwitchableCredentialsSource {
    public static final app.vpn.TaggedLogger LOGGER = new app.vpn.TaggedLogger("SwitchableCredentialsSource");
    /** The same logger under the core's own name. */
    public static final app.vpn.TaggedLogger h = LOGGER;
    /** Packs a credentials request's params. */
    public final RequestParams b = new RequestParams();
    /** Makes the listeners and sources the config names. */
    public final reflection.ClassInflator factory = reflection.ClassInflator.INSTANCE;
    public final com.google.gson.Gson gson = new com.google.gson.Gson();
    /** Where the listeners are distributed. */
    public static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();
    /** The SDK context the config patchers are read from. */
    public m2_2 sdkContext;
    /** The credentials source of each transport, by transport id. */
    public final java.util.Map<String, TransportSource> sources = new java.util.HashMap<>();

    /** Loads the credentials a transport's server is connected with. */
    public interface TransportSource {
        void load(app.vpn.ServerInfo server, app.vpn.ResultCallback3<CredentialsResponse> callback);
    }

    /** Asks the source of the server's transport; with none registered the load fails. */
    public void load(app.vpn.ServerInfo server, app.vpn.ResultCallback3<CredentialsResponse> callback) {
        TransportSource source = sources.get(server.transport.id);
        if (source == null) {
            callback.onError(new NoCredsSourceException("No credentials source for " + server.transport.id));
        } else {
            source.load(server, callback);
        }
    }

    /** An error tagged with the server it happened for. */
    public TrackableException createTrackableException(app.vpn.VpnResult error, String parentCaid, String protocol, String carrier) {
        return new TrackableException(error, parentCaid, protocol, carrier);
    }

    /** A resolver patches a built config; with no config read there is none. */
    public static ConfigResolver createConfigResolver(Context context, Object config) {
        return config instanceof ConfigResolver ? (ConfigResolver) config : null;
    }

    /** The server a start's credentials are asked for: the remote config is loaded first and put in the start's extras (RemoteConfigTask). */
    public bolts.Task<Object> server(RemoteConfigLoader remoteConfig, android.os.Bundle extras, app.vpn.CredentialsRequest request, app.vpn.VpnSessionApi api,
            String profileId, app.vpn.ConnectionAttemptId attemptId, String clientId, String clientSecret, app.vpn.ApiBinding binding) {
        return remoteConfig.load().onSuccess(new app.vpn.RemoteConfigTask(this, extras, request, api, profileId, attemptId, clientId, clientSecret, binding));
    }

    /** Packs what a credentials request is sent with: its extras, the tracked reason, location and transports. */
    public static class RequestParams {
        public android.os.Bundle e(app.vpn.CredentialsRequest.TrackingParams tracking, String location, StartCallback policy, java.util.List<String> transports, android.os.Bundle extras) {
            android.os.Bundle params = new android.os.Bundle(extras);
            params.putAll(tracking.bundle);
            params.putString("extra:virtual_location", location);
            params.putStringArrayList("extra:transports", new java.util.ArrayList<>(transports));
            return params;
        }
    }

    /** The Gson the credential params are read with. */
    public static com.google.gson.Gson h() {
        return new com.google.gson.Gson();
    }
}
