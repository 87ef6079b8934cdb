package unified.vpn.sdk;

import android.content.Context;

import app.vpn.ConfigResolver;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the source switching between transports: a start's credentials come from the credentials API
 * of its transport (CredentialsLoader), asked for its server (RemoteConfigTask) and loaded (CredentialsFetchAction); also the config-resolver factory. */
public class SwitchableCredentialsSource {
    public static final app.vpn.TaggedLogger LOGGER = new app.vpn.TaggedLogger("SwitchableCredentialsSource");
    /** Packs a credentials request's params. */
    public final RequestParams requestParams = new RequestParams();
    /** Makes the listeners and sources the config names. */
    public final reflection.ClassInflator factory = reflection.ClassInflator.INSTANCE;
    public final com.google.gson.Gson gson = new com.google.gson.Gson();
    /** Where the listeners are distributed. */
    public static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();
    /** The SDK context the config patchers are read from. */
    public final SdkContext sdkContext;
    /** Ensures a start's transport with its credentials API. */
    public final app.vpn.CredentialsLoader loader;
    public final RemoteConfigLoader remoteConfig;
    public final ClientInfo clientInfo;
    public final TunnelSettings tunnelSettings;

    public SwitchableCredentialsSource(SdkContext sdkContext, app.vpn.CredentialsLoader loader, RemoteConfigLoader remoteConfig, ClientInfo clientInfo, TunnelSettings tunnelSettings) {
        this.sdkContext = sdkContext;
        this.loader = loader;
        this.remoteConfig = remoteConfig;
        this.clientInfo = clientInfo;
        this.tunnelSettings = tunnelSettings;
    }

    /** A start's credentials (the provider's params) from its transport's credentials API; null when its transport has none. */
    public bolts.Task<Object> credentials(android.os.Bundle extras) {
        String transport = extras.getString("extra:transportid");
        String reason = extras.getString("extra:reason");
        return loader.loadCredentials(transport, clientInfo, tunnelSettings).onSuccessTask(bound -> {
            app.vpn.ApiBinding binding = bound.getResult();
            if (binding == null || binding.api == null) {
                return bolts.Task.forResult(null);
            }
            StartParams.Builder params = new StartParams.Builder();
            params.transport = transport;
            params.virtualLocation = extras.getString("virtualLocation");
            params.reason = reason;
            return server(remoteConfig, extras, new app.vpn.CredentialsRequest(params.build(), extras), binding.api, clientInfo.getCarrierId(),
                    extras.getParcelable("connectionAttemptId"), clientInfo.getId(), "", binding).onSuccess(found -> {
                app.vpn.ServerInfo server = (app.vpn.ServerInfo) found.getResult();
                server.transport = new TransportDescriptor();
                server.transport.id = binding.connector.getName();
                server.protocol = binding.connector.getName();
                server.transportConfig = new app.vpn.TransportFactoryConfig(new app.vpn.TransportFactoryConfig.Carrier(clientInfo.getCarrierId()));
                server.parentCaid = extras.getString("parent_caid");
                return server;
            }).continueWithTask(new app.vpn.CredentialsFetchAction(this, reason, false));
        });
    }

    /** Asks the credentials API of the server's transport; its answer goes on as a provider's answer (the credentials payload with the built config's params). */
    public void load(app.vpn.ServerInfo server, app.vpn.TypedCallback<CredentialsResponse> callback) {
        if (server.api == null) {
            callback.onError(new NoCredsSourceException("No credentials source for " + server.transport.id));
            return;
        }
        server.api.requestAsync(server.params.getString("extra:reason"), server.attemptId, server.params, new app.vpn.TypedCallback<TransportResponse>() {
            @Override
            public void onSuccess(TransportResponse answer) {
                TransportCredentials built = (TransportCredentials) answer;
                callback.onSuccess(new CredentialsResponse(built.customParams.getString("params:credentials"), built.transport, "", 0L, built.customParams, server.params));
            }

            @Override
            public void onError(app.vpn.VpnResult error) {
                callback.onError(error);
            }
        });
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
        public android.os.Bundle pack(app.vpn.CredentialsRequest.TrackingParams tracking, String location, AppPolicy policy, java.util.List<String> transports, android.os.Bundle extras) {
            android.os.Bundle params = new android.os.Bundle(extras);
            params.putAll(tracking.bundle);
            params.putString("extra:virtual_location", location);
            params.putStringArrayList("extra:transports", new java.util.ArrayList<>(transports));
            return params;
        }
    }

    /** The Gson the credential params are read with. */
    public static com.google.gson.Gson newGson() {
        return new com.google.gson.Gson();
    }
}
