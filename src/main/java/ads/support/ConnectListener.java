/*
 * Acts on a Boolean login-state response. True connects to a random VPN country at once. False
 * first logs in anonymously, and the fallback listener then connects. Errors go to handleVpnError.
 */
package ads.support;

import app.vpn.TypedCallback;
import app.vpn.VpnResult;

import auth.LoginMethod;

import app.video.download.hdplayer.adservice.service.SplashActivity;

public class ConnectListener implements TypedCallback {
    public final SplashActivity activity;

    public ConnectListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // A null response throws NullPointerException when unboxed.
        if ((Boolean) response) {
            activity.connectRandomVpnCountry();
        } else {
            activity.vpnConnection.getAuth().login(new LoginMethod("anonymous"), new ConnectFallbackListener(this));
        }
    }

    @Override
    public void onError(VpnResult result) {
        SplashActivity.handleVpnError(activity);
    }
}
