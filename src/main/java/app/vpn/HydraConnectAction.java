/*
 * Continuation that ignores its incoming task and issues a Hydra connect request. It builds a
 * ConnectRequest over HYDRA_TCP from device details and the extras of the credentials request. The
 * request goes through the source's connector with a TaskCallback. The reply is then chained
 * through mapping, credential loading and user attachment, and a CallbackDispatcher reports the
 * outcome to the callback.
 */
package app.vpn;

import java.util.Map;

import callbacks.TaskCallback;
import unified.vpn.sdk.ConnectRequest;
import unified.vpn.sdk.DeviceInfo;
import unified.vpn.sdk.HydraCredentialsSource;
import unified.vpn.sdk.SettingsStore;

public final class HydraConnectAction implements bolts.Continuation {
    public final HydraCredentialsSource hydra;

    public final CredentialsRequest config;

    public final HttpResponseData request;

    public final DeviceInfo device;

    public final SettingsStore settings;

    public final TypedCallback callback;

    public HydraConnectAction(HydraCredentialsSource hydra, CredentialsRequest config, HttpResponseData request, DeviceInfo device, SettingsStore settings, TypedCallback callback) {
        this.hydra = hydra;
        this.config = config;
        this.request = request;
        this.device = device;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public Object then(bolts.Task task) {
        HydraCredentialsSource hydra = this.hydra;
        CredentialsRequest config = this.config;
        HttpResponseData httpResponseData = this.request;
        DeviceInfo deviceInfo = this.device;
        SettingsStore settingsStore = this.settings;
        TypedCallback callback = this.callback;
        // getClass makes a null Hydra source throw NullPointerException before any request is
        // built.
        hydra.getClass();
        // True when force-refresh or reconnect is set; the credentials loader stage receives this
        // flag.
        boolean anyOptionSet = config.isForceRefresh() || config.isReconnectSet();
        ConnectRequest.ConnectRequestBuilder builder = new ConnectRequest.ConnectRequestBuilder();
        builder.transport = TransportProtocol.HYDRA_TCP;
        builder.deviceId = deviceInfo.getDeviceId();
        builder.deviceType = deviceInfo.getDeviceType();
        builder.appVersion = deviceInfo.getAppVersion();
        Map<String, String> extras = new java.util.HashMap<>();
        // Each extra value is turned into text with String.valueOf, so a null value becomes the
        // string "null".
        for (String name : config.getExtras().keySet()) {
            extras.put(name, String.valueOf(config.getExtras().get(name)));
        }
        builder.extras.putAll(extras);
        ConnectRequest connectRequest = new ConnectRequest(builder);
        TaskCallback resultCallback = new TaskCallback(11);
        // The onSuccessTask stages are skipped once an earlier stage faults, while the final
        // continueWith always runs. The dispatcher therefore sees both successes and failures.
        hydra.connector.connect(connectRequest, resultCallback);
        // Stage order matters: map the reply, then build credentials, then attach the user, and
        // finally report. All stages run immediately on the completing thread.
        return resultCallback.getTask().continueWith(ConnectResultMapper.INSTANCE).onSuccessTask(new HydraCredentialsLoader(hydra, httpResponseData, anyOptionSet, deviceInfo, settingsStore)).onSuccessTask(new ProvideUserTask(hydra, config, 2)).continueWith(new CallbackDispatcher(callback, 1));
    }
}
