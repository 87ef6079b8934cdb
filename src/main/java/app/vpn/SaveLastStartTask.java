package app.vpn;

import java.util.concurrent.Callable;

/**
 * Callable that records the device and client info of the last start in SDK storage.
 */
public final class SaveLastStartTask implements Callable {
    public final unified.vpn.sdk.m2_2 context;
    public final unified.vpn.sdk.v1_2 deviceInfo;
    public final unified.vpn.sdk.g_2 clientInfo;

    public SaveLastStartTask(unified.vpn.sdk.m2_2 context, unified.vpn.sdk.v1_2 deviceInfo,
            unified.vpn.sdk.g_2 clientInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.clientInfo = clientInfo;
    }

    @Override
    public final Object call() {
        unified.vpn.sdk.m2_2 context = this.context;
        unified.vpn.sdk.v1_2 deviceInfo = this.deviceInfo;
        unified.vpn.sdk.g_2 clientInfo = this.clientInfo;
        // Both entries go through one editor and are committed together by a single apply call.
        unified.vpn.sdk.KeyValueStorage.Editor editor = context.d.edit();
        String lastStart = context.gson.toJson(deviceInfo);
        unified.vpn.sdk.PrefsStorage.Editor prefsEditor = (unified.vpn.sdk.PrefsStorage.Editor) editor;
        // Device and client info are stored as JSON under separate keys, so each can be read back
        // independently.
        prefsEditor.putString("sdk:config:last-start", lastStart);
        prefsEditor.putString("sdk:config:last-start:client", context.gson.toJson(clientInfo));
        prefsEditor.apply();
        return null;
    }
}
