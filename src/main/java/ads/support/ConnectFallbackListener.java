/*
 * Finishes the anonymous-login fallback that ConnectListener starts. Success connects the
 * listener's activity to a random VPN country; an error prints its stack trace and goes to
 * handleVpnError.
 */
package ads.support;

import app.vpn.UserInfo;
import app.vpn.VpnResult;
import app.vpn.TypedCallback;

import app.video.download.hdplayer.adservice.service.SplashActivity;

public class ConnectFallbackListener implements TypedCallback {

    public final ConnectListener listener;

    public ConnectFallbackListener(ConnectListener connectListener) {
        this.listener = connectListener;
    }

    @Override
    public void onError(VpnResult result) {
        result.printStackTrace();
        SplashActivity.handleVpnError(listener.activity);
    }

    @Override
    public void onSuccess(Object o) {
        UserInfo response = (UserInfo) o;
        listener.activity.connectRandomVpnCountry();
    }
}
