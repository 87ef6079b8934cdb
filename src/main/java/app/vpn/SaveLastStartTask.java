package app.vpn;

import java.util.concurrent.Callable;

/**
 * Callable that records the config and client info of the last start in SDK storage.
 */
public final class SaveLastStartTask implements Callable {
    public final unified.vpn.sdk.SdkContext sdkContext;
    public final unified.vpn.sdk.StartParams config;
    public final unified.vpn.sdk.SdkClientInfo clientInfo;

    public SaveLastStartTask(unified.vpn.sdk.SdkContext sdkContext, unified.vpn.sdk.StartParams config,
            unified.vpn.sdk.SdkClientInfo clientInfo) {
        this.sdkContext = sdkContext;
        this.config = config;
        this.clientInfo = clientInfo;
    }

    @Override
    public final Object call() {
        unified.vpn.sdk.SdkContext sdkContext = this.sdkContext;
        unified.vpn.sdk.StartParams config = this.config;
        unified.vpn.sdk.SdkClientInfo clientInfo = this.clientInfo;
        // Both entries go through one editor and are committed together by a single apply call.
        unified.vpn.sdk.KeyValueStorage.Editor editor = sdkContext.storage.edit();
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
