/*
 * Reacts to the current VPN state. If it is already connected, it goes straight to fetching the
 * remote config. Otherwise it starts a VPN to the requested country, and VpnCallback fetches the
 * config once the start completes. Errors go to handleVpnError.
 */
package ads.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import unified.vpn.sdk.StartParams;

import app.vpn.TypedCallback;
import app.vpn.TransportRules;
import app.vpn.VpnHook;
import app.vpn.VpnResult;
import app.vpn.VpnState;

import app.video.download.hdplayer.adservice.service.SplashActivity;

public class VpnStateListener implements TypedCallback {

    public final SplashActivity activity;
    public final String country;

    public VpnStateListener(SplashActivity activity, String country) {
        this.activity = activity;
        this.country = country;
    }

    @Override
    public void onError(VpnResult result) {
        SplashActivity.handleVpnError(activity);
    }

    @Override
    public void onSuccess(Object o) {
        VpnState state = (VpnState) o;
        if (VpnState.CONNECTED == state) {
            activity.fetchRemoteConfig();
        } else {
            Objects.requireNonNull(activity);
            // Transports offered, in order. hydra is also set as the primary transport below.
            ArrayList<String> protocols = new ArrayList<>();
            protocols.add("hydra");
            protocols.add("openvpn_tcp");
            protocols.add("openvpn_udp");
            LinkedList<String> bypassDomains = new LinkedList<>();
            bypassDomains.add("*facebook.com");
            bypassDomains.add("*wtfismyip.com");
            VpnHook vpnHook = activity.vpnConnection.getVpn();
            StartParams.Builder builder = new StartParams.Builder();
            builder.reason = "m_ui";
            // The builder's default transports are cleared so that only these three remain.
            builder.transports.clear();
            builder.transports.addAll(protocols);
            builder.transport = "hydra";
            // The requested country becomes the virtual location of the tunnel.
            builder.virtualLocation = country;
            builder.privateGroup = "";
            Map<String, Object> config = Collections.emptyMap();
            // A bypass rule with empty config covering the two wildcard domain patterns.
            TransportRules.Rule rule = new TransportRules.Rule("bypass", config, bypassDomains);
            builder.rules.add(rule);
            StartParams build = builder.build();
            VpnCallback callback = new VpnCallback(activity);
            ((unified.vpn.sdk.ClientVpn) vpnHook).start(build, callback);
        }
    }
}
