package unified.vpn.sdk;

import android.content.Context;

import app.vpn.ServiceHost;
import app.vpn.Session;
import app.vpn.VpnConnectionFactory;
import app.vpn.VpnConnection;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the transport factory used when the config names none; its connection does nothing. */
public class DefaultNetworkProbeFactory implements VpnConnectionFactory {
    @Override
    public VpnConnection create(Context context, Session session, ServiceHost notification) {
        return new VpnConnection() {
            @Override
            public bolts.Task<Object> start() {
                return bolts.Task.forResult(null);
            }
        };
    }
}
