package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import app.vpn.AssetStorage;
import app.vpn.AuthPayloadSection;
import app.vpn.ConfigWriter;
import app.vpn.CredentialsPayload;
import app.vpn.CredentialsRequest;
import app.vpn.HydraConfigLoader;
import app.vpn.ServerEntry;
import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the Hydra credentials source, the hydra transport's credentials API (TransportEnsurer builds it);
 * a request runs the Hydra connect chain (HydraConnectAction) and builds the Hydra config (bundled template with the auth string; the last smart-DNS history deleted) for the answer. */
public class HydraCredentialsSource implements app.vpn.VpnSessionApi {
    public static final TaggedLogger LOG = new TaggedLogger("HydraCredentialsSource");
    public static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();
    public final Context context;
    /** The SDK context the config patchers are read from. */
    public unified.vpn.sdk.SdkContext sdkContext;
    /** The tunnel settings the answers are merged with. */
    public final TunnelSettings tunnelSettings;
    /** Asks the backend for Hydra credentials. */
    public final Connector connector;
    /** Where each answer is saved, with the request it answered. */
    public final SettingsStore store = new SettingsStore();
    private StartArguments session;

    public interface Connector {
        void connect(ConnectRequest request, app.vpn.TypedCallback<CredentialsPayload> callback);
    }

    /** Built by TransportEnsurer: the backend is asked through the partner-API callbacks. */
    public HydraCredentialsSource(Context context, Bundle bundle, app.vpn.ServiceCallbacks callbacks, TunnelSettings tunnelSettings, SdkContext sdk) {
        this.context = context;
        this.connector = callbacks::requestAuth;
        this.tunnelSettings = tunnelSettings;
        this.sdkContext = sdk;
    }

    /** Credentials for a start's params: the device (after the config's interceptors), then the Hydra connect chain; callback gets the TransportCredentials. */
    @Override
    public void requestAsync(String event, app.vpn.ConnectionAttemptId attemptId, Bundle extras, app.vpn.TypedCallback<TransportResponse> callback) {
        StartParams.Builder params = new StartParams.Builder();
        params.transport = extras.getString("extra:transportid");
        params.virtualLocation = extras.getString("extra:virtual_location");
        params.reason = event;
        app.vpn.CredentialsRequest request = new app.vpn.CredentialsRequest(params.build(), extras);
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            version = "";
        }
        DeviceInfo device = new DeviceInfo(base.DeviceIdResolver.resolve(context), "android", version, false, false);
        bolts.Task.forResult(null).continueWithTask(new app.vpn.ResultContinuation(this, device, 1)).continueWithTask(found -> {
            if (found.isFaulted()) {
                callback.onError(app.vpn.VpnResult.cast(found.getError()));
                return null;
            }
            return (bolts.Task) new app.vpn.HydraConnectAction(this, request, new app.vpn.HttpResponseData(event, 200), (DeviceInfo) found.getResult(), store, callback).then(found);
        });
    }

    @Override
    public TransportResponse requestSync(String method, app.vpn.ConnectionAttemptId attemptId, Bundle request) throws java.io.IOException {
        callbacks.TaskCallback<TransportResponse> answer = new callbacks.TaskCallback<>(0);
        requestAsync(method, attemptId, request, answer);
        try {
            answer.getTask().waitForCompletion();
        } catch (InterruptedException e) {
            throw new java.io.IOException(e);
        }
        if (answer.getTask().isFaulted()) {
            throw new java.io.IOException(answer.getTask().getError());
        }
        return answer.getTask().getResult();
    }

    @Override
    public Bundle handleRequest(Bundle request) {
        return request;
    }

    @Override
    public void notifyEvent(String eventName, Bundle extras) {
        LOG.debug(null, "event %s %s", eventName, extras);
    }

    @Override
    public void setSession(StartArguments session) {
        this.session = session;
    }

    @Override
    public StartArguments getSession() {
        return session;
    }

    /** A credentials answer with what was loaded beside it. */
    public static class LoadedCredentials {
        public CredentialsPayload payload;
        public Object config;
        public List<ServerEntry> servers;
        public Object options;
    }

    public TransportCredentials buildCredentials(CredentialsRequest request, Object config, List<ServerEntry> servers, CredentialsPayload payload, Object options) throws Exception {
        // A new config starts without the smart-DNS history of the last one.
        new app.vpn.ConfigCallable(context.getCacheDir(), 0).call();
        ConfigWriter writer = new ConfigWriter(new HydraConfigLoader(new AssetStorage(context)).getConfig(payload));
        new AuthPayloadSection().apply(writer, null, payload);
        TransportCredentials.Builder builder = new TransportCredentials.Builder(null);
        builder.config = writer.json.toString();
        builder.transport = request.getParams().transport;
        // The answer goes with the config, as the start's credentials (the switchable source hands it to the provider).
        builder.customParams = new Bundle();
        builder.customParams.putString("params:credentials", new com.google.gson.Gson().toJson(payload));
        return new TransportCredentials(builder, null);
    }
}
