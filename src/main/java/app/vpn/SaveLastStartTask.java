package app.vpn;

import java.util.concurrent.Callable;

/**
 * Callable that records the config and client info of the last start in SDK storage.
 */
public final class SaveLastStartTask implements Callable {
    public final unified.vpn.sdk.m2_2 sdkContext;
    public final unified.vpn.sdk.v1_2 config;
    public final unified.vpn.sdk.g_2 clientInfo;

    public SaveLastStartTask(unified.vpn.sdk.m2_2 sdkContext, unified.vpn.sdk.v1_2 config,
            unified.vpn.sdk.g_2 clientInfo) {
        this.sdkContext = sdkContext;
        this.config = config;
        this.clientInfo = clientInfo;
    }

    @Override
    public final Object call() {
        unified.vpn.sdk.m2_2 sdkContext = this.sdkContext;
        unified.vpn.sdk.v1_2 config = this.config;
        unified.vpn.sdk.g_2 clientInfo = this.clientInfo;
        // Both entries go through one editor and are committed together by a single apply call.
        unified.vpn.sdk.KeyValueStorage.Editor editor = sdkContext.d.edit();
        String lastStart = sdkContext.gson.toJson(config);
        unified.vpn.sdk.PrefsStorage.Editor prefsEditor = (unified.vpn.sdk.PrefsStorage.Editor) editor;
        // Config and client info are stored as JSON under separate keys, so each can be read back
        // independently.
        prefsEditor.putString("sdk:config:last-start", lastStart);
        prefsEditor.putString("sdk:config:last-start:client", sdkContext.gson.toJson(clientInfo));
        prefsEditor.apply();
        return null;
    }
}
