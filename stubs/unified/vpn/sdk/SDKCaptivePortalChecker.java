package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.vpn.CaptivePortalConfig;
import app.vpn.CompletionCallback;
import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's captive-portal check of a failed start: when the config enables it,
 * the probe (DefaultCaptivePortalChecker) runs and a portal in the way replaces the error; otherwise the error stays. */
public class SDKCaptivePortalChecker {
    public final Context context;
    public final DefaultCaptivePortalChecker probe;

    public SDKCaptivePortalChecker(Context context, DefaultCaptivePortalChecker probe) {
        this.context = context;
        this.probe = probe;
    }

    public VpnResult check(Bundle extras, CaptivePortalConfig config, VpnResult error) {
        if (!config.enabled) {
            return error;
        }
        CompletableFuture<VpnResult> answer = new CompletableFuture<>();
        probe.check(context, null, new CompletionCallback() {
            @Override
            public void onStatus(VpnResult portal) {
                answer.complete(portal);
            }

            @Override
            public void onDone() {
                answer.complete(error);
            }
        }, extras);
        try {
            return answer.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            return error;
        }
    }
}
