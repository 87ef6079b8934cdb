package app.vpn;

import java.util.concurrent.Callable;

/**
 * Callable that records the device and client info of the last start in SDK storage.
 */
public final class SaveLastStartTask implements Callable {
    public final unified.vpn.sdk.SdkContext context;
    public final unified.vpn.sdk.DeviceInfo deviceInfo;
    public final unified.vpn.sdk.ClientInfo clientInfo;

    public SaveLastStartTask(unified.vpn.sdk.SdkContext context, unified.vpn.sdk.DeviceInfo deviceInfo,
            unified.vpn.sdk.ClientInfo clientInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.clientInfo = clientInfo;
    }

    @Override
    public final Object call() {
        unified.vpn.sdk.SdkContext context = this.context;
        unified.vpn.sdk.DeviceInfo deviceInfo = this.deviceInfo;
        unified.vpn.sdk.ClientInfo clientInfo = this.clientInfo;
        // Both entries go through one editor and are committed together by a single apply call.
        unified.vpn.sdk.KeyValueStorage.Editor editor = context.storage.edit();
        String lastStart = context.json.toJson(deviceInfo);
        unified.vpn.sdk.PrefsStorage.Editor prefsEditor = (unified.vpn.sdk.PrefsStorage.Editor) editor;
        // Device and client info are stored as JSON under separate keys, so each can be read back
        // independently.
        prefsEditor.putString("sdk:config:last-start", lastStart);
        prefsEditor.putString("sdk:config:last-start:client", context.json.toJson(clientInfo));
        prefsEditor.apply();
        return null;
    }
}
