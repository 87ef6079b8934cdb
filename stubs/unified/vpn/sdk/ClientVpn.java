package unified.vpn.sdk;

import android.content.Context;

import app.vpn.ActionTask;
import app.vpn.ClientConfig;
import app.vpn.CompletionCallback;
import app.vpn.NetworkManagerBridge;
import app.vpn.DispatchTask;
import app.vpn.VpnHook;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client-side Vpn: start runs ActionTask (then StartVpnTask), stop runs DispatchTask (then RemoteResultHandler); a profile update runs ProfileUpdateAction; the transports update runs TransportsSaveTask, the log level's LoggerLevelTask. */
public class ClientVpn implements VpnHook {
    public final SdkClientInfo a;
    public final NetworkManagerBridge b;
    public final BundleParser d = new BundleParser();
    public final SdkContext f;
    /** The SDK's service name: the carrier the last start was made for. */
    public final ConfigValueProvider serviceName;
    /** The SDK's stored config that the service reads at each start (the transports). */
    public final SdkContext config;

    public ClientVpn(Context context, BackendClient backend) {
        a = new SdkClientInfo(((ClientConfig) backend.config).carrierId);
        f = new SdkContext(backend.prefs);
        config = new SdkContext(context.getSharedPreferences("sdk", Context.MODE_PRIVATE));
        serviceName = new app.vpn.ServiceNameProvider(f.gson, f, new PreferencesReader(), null);
        RemoteVpnService service = new RemoteVpnService(context, backend);
        b = new NetworkManagerBridge(new RemoteServiceClient(service));
        // The client tells the service it is ready each time it binds it: now and on each network change.
        b.controller.serviceCallback = bound -> Task.forResult(bound).continueWith(app.vpn.ReadyResultTask.INSTANCE);
        b.controller.bind();
        service.controller.networkManager.clients.add(new app.vpn.NetworkManager.ClientEntry("client", new app.vpn.ServiceCallbackAdapter(b.controller)));
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.carrierId = a.getCarrierId();
        Task.call(new app.vpn.ExtraInfoSaver(f, a.getCarrierId(), clientInfo, new SdkInfo("4.1.2")), f.b);
    }

    /** Starts the VPN with the session config; the callback gets done or the error. */
    public void a(StartParams config, CompletionCallback callback) {
        RemoteServiceClient client = b.controller;
        Task.call(new app.vpn.SaveLastStartTask(f, config, a), f.b);
        Task.forResult(null).continueWithTask(new ActionTask(this, config, 0), f.b)
                .onSuccess(connected -> new app.vpn.ConnectedTimestampTask(f, System.currentTimeMillis()).call(), f.b)
                .continueWith(new ActionTask(client, callback, 2), client.callbackExecutor);
    }

    /** Saves the transports a start may name (their factories and credentials APIs) in place of the stored ones. */
    public Task<Object> updateTransports(java.util.List<app.vpn.TransportConfig> transports) {
        return Task.call(new app.vpn.TransportsSaveTask(config, transports), config.b);
    }

    /** Stores the SDK's log level (LoggerLevelTask); the service applies it once stored. */
    public Task<Object> setLoggingLevel(int level) {
        return Task.call(new app.vpn.LoggerLevelTask(new LogConfig(config.d), level), config.b);
    }

    /** Stops the VPN for the given reason. */
    public void b(String reason, CompletionCallback callback) {
        RemoteServiceClient client = b.controller;
        Task.forResult(null).continueWithTask(new DispatchTask(this, reason, 0))
                .continueWith(new ActionTask(client, callback, 2), client.callbackExecutor);
    }

    /** Updates the connected session's config (virtual location, reason, extras); callback gets done or the error. */
    public void updateProfile(String name, String value, android.os.Bundle extras, CompletionCallback callback) {
        RemoteServiceClient client = b.controller;
        client.getState().continueWith(auth.CallbackContinuations.forCallback(new app.vpn.ProfileUpdateAction(client, callback, name, value, extras)), client.callbackExecutor);
    }
}
