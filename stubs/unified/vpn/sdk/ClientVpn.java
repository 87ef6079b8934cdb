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
    public final SdkClientInfo clientInfo;
    public final NetworkManagerBridge bridge;
    public final BundleParser bundleParser = new BundleParser();
    public final SdkContext sdkContext;
    /** The SDK's service name: the carrier the last start was made for. */
    public final ConfigValueProvider serviceName;
    /** The SDK's stored config that the service reads at each start (the transports). */
    public final SdkContext config;

    public ClientVpn(Context context, BackendClient backend) {
        clientInfo = new SdkClientInfo(((ClientConfig) backend.config).carrierId);
        sdkContext = new SdkContext(backend.prefs);
        config = new SdkContext(context.getSharedPreferences("sdk", Context.MODE_PRIVATE));
        serviceName = new app.vpn.ServiceNameProvider(sdkContext.gson, sdkContext, new PreferencesReader(), null);
        RemoteVpnService service = new RemoteVpnService(context, backend);
        bridge = new NetworkManagerBridge(new RemoteServiceClient(service));
        // The client tells the service it is ready each time it binds it: now and on each network change.
        bridge.controller.serviceCallback = bound -> Task.forResult(bound).continueWith(app.vpn.ReadyResultTask.INSTANCE);
        bridge.controller.bind();
        service.controller.networkManager.clients.add(new app.vpn.NetworkManager.ClientEntry("client", new app.vpn.ServiceCallbackAdapter(bridge.controller)));
        ClientInfo info = new ClientInfo();
        info.carrierId = clientInfo.getCarrierId();
        Task.call(new app.vpn.ExtraInfoSaver(sdkContext, clientInfo.getCarrierId(), info, new SdkInfo("4.1.2")), sdkContext.executor);
    }

    /** Starts the VPN with the session config; the callback gets done or the error. */
    public void start(StartParams config, CompletionCallback callback) {
        RemoteServiceClient client = bridge.controller;
        Task.call(new app.vpn.SaveLastStartTask(sdkContext, config, clientInfo), sdkContext.executor);
        Task.forResult(null).continueWithTask(new ActionTask(this, config, 0), sdkContext.executor)
                .onSuccess(connected -> new app.vpn.ConnectedTimestampTask(sdkContext, System.currentTimeMillis()).call(), sdkContext.executor)
                .continueWith(new ActionTask(client, callback, 2), client.callbackExecutor);
    }

    /** Saves the transports a start may name (their factories and credentials APIs) in place of the stored ones. */
    public Task<Object> updateTransports(java.util.List<app.vpn.TransportConfig> transports) {
        return Task.call(new app.vpn.TransportsSaveTask(config, transports), config.executor);
    }

    /** Stores the SDK's log level (LoggerLevelTask); the service applies it once stored. */
    public Task<Object> setLoggingLevel(int level) {
        return Task.call(new app.vpn.LoggerLevelTask(new LogConfig(config.storage), level), config.executor);
    }

    /** Stops the VPN for the given reason. */
    public void stop(String reason, CompletionCallback callback) {
        RemoteServiceClient client = bridge.controller;
        Task.forResult(null).continueWithTask(new DispatchTask(this, reason, 0))
                .continueWith(new ActionTask(client, callback, 2), client.callbackExecutor);
    }

    /** Updates the connected session's config (virtual location, reason, extras); callback gets done or the error. */
    public void updateProfile(String name, String value, android.os.Bundle extras, CompletionCallback callback) {
        RemoteServiceClient client = bridge.controller;
        client.getState().continueWith(auth.CallbackContinuations.forCallback(new app.vpn.ProfileUpdateAction(client, callback, name, value, extras)), client.callbackExecutor);
    }
}
