/*
 * Casts target to a VpnConfigController and calls the config provider through the content resolver
 * with method get_vpn_config. The answer is a bundle holding the serialized SdkConfig under
 * "config".
 */
package callables;

import android.os.Bundle;

import java.util.concurrent.Callable;

import app.vpn.SdkConfig;
import app.vpn.VpnConfigController;
import unified.vpn.sdk.VpnConfigProvider;

/**
 * Reads the VPN service's config from the config provider (kind 3, the controller's lookup);
 * fails when the provider holds none.
 */
public final class DispatchCallable implements Callable<SdkConfig> {
    public final Object target;
    public final int kind;

    public DispatchCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public SdkConfig call() {
        VpnConfigController controller = (VpnConfigController) target;
        Bundle answer = controller.context.getContentResolver()
                .call(VpnConfigProvider.getUri(controller.context), "get_vpn_config", null, null);
        // A null bundle and a bundle without config both end in the exception below, so callers
        // never get null.
        SdkConfig config = answer == null ? null : (SdkConfig) answer.getSerializable("config");
        if (config == null) {
            throw new IllegalStateException("No VPN config");
        }
        return config;
    }
}
