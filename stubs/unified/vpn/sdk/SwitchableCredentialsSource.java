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
}
