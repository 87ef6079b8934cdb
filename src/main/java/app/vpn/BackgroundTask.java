/*
 * Runs one of four fixed jobs on its target as a Callable, picked by the id given at construction:
 * ids 0 and 1 return values read from the target, id 2 loads the last saved client info, and any
 * other id asks the VPN config content provider to reset to the default config.
 */
package app.vpn;

import android.net.Uri;
import android.os.Bundle;

import java.util.concurrent.Callable;

import unified.vpn.sdk.VpnConfigProvider;

public final class BackgroundTask implements Callable {
    public final int id;
    public final Object target;

    public BackgroundTask(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object call() {
        // The target must be of the type each case casts to, or call() throws ClassCastException.
        switch (this.id) {
            case 0:
                return ((unified.vpn.sdk.VpnServiceStub) this.target).controller.m.a;
            case 1:
                return ((unified.vpn.sdk.z1_2) this.target).b();
            case 2:
                unified.vpn.sdk.SdkContext config = (unified.vpn.sdk.SdkContext) this.target;
                // An empty default means Gson gets empty input and returns null, not an empty
                // SdkClientInfo.
                String json = config.storage.getString("sdk:config:last-start:client", "");
                return (unified.vpn.sdk.SdkClientInfo) config.gson.fromJson(json, unified.vpn.sdk.SdkClientInfo.class);
            default:
                VpnConfigController controller = (VpnConfigController) this.target;
                Uri uri = VpnConfigProvider.getUri(controller.context);
                controller.context.getContentResolver().call(uri, "reset_to_default_vpn_config", (String) null, (Bundle) null);
                return null;
        }
    }
}
