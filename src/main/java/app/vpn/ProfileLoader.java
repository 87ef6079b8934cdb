package app.vpn;

import java.util.concurrent.Callable;

/**
 * Remembers the session config of the last start for this client, so a later start or a
 * reconnect uses the same profile; gives the config back.
 */
public final class ProfileLoader implements Callable<unified.vpn.sdk.StartParams> {
    public final unified.vpn.sdk.SdkContext sdkContext;
    public final unified.vpn.sdk.StartParams config;
    public final unified.vpn.sdk.SdkClientInfo clientInfo;

    public ProfileLoader(unified.vpn.sdk.SdkContext sdkContext, unified.vpn.sdk.StartParams config, unified.vpn.sdk.SdkClientInfo clientInfo) {
        this.sdkContext = sdkContext;
        this.config = config;
        this.clientInfo = clientInfo;
    }

    @Override
    public unified.vpn.sdk.StartParams call() {
        // The key ends with the carrier id, so each client keeps its own last start; apply writes
        // in the background and the next start overwrites it.
        sdkContext.prefs.edit()
                .putString("sdk:config:last-start:" + clientInfo.getCarrierId(), sdkContext.gson.toJson(config))
                .apply();
        // Returns the config it stored, unchanged.
        return config;
    }
}
