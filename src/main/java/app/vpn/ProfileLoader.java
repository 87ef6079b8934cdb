package app.vpn;

import java.util.concurrent.Callable;

/**
 * Remembers the session config of the last start for this client, so a later start or a
 * reconnect uses the same profile; gives the config back.
 */
public final class ProfileLoader implements Callable<unified.vpn.sdk.v1_2> {
    public final unified.vpn.sdk.m2_2 sdkContext;
    public final unified.vpn.sdk.v1_2 config;
    public final unified.vpn.sdk.g_2 clientInfo;

    public ProfileLoader(unified.vpn.sdk.m2_2 sdkContext, unified.vpn.sdk.v1_2 config, unified.vpn.sdk.g_2 clientInfo) {
        this.sdkContext = sdkContext;
        this.config = config;
        this.clientInfo = clientInfo;
    }

    @Override
    public unified.vpn.sdk.v1_2 call() {
        sdkContext.prefs.edit()
                .putString("sdk:config:last-start:" + clientInfo.getCarrierId(), sdkContext.gson.toJson(config))
                .apply();
        return config;
    }
}
