/*
 * Completion callback for a VPN start. Completion goes on to fetch the remote config; any status
 * report is treated as an error for handleVpnError.
 */
package ads.support;

import app.vpn.CompletionCallback;
import app.vpn.VpnResult;

import app.video.download.hdplayer.adservice.service.SplashActivity;

public class VpnCallback implements CompletionCallback {
    public final SplashActivity activity;

    public VpnCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.fetchRemoteConfig();
    }

    @Override
    public void onStatus(VpnResult result) {
        SplashActivity.handleVpnError(activity);
    }
}
