package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import app.vpn.Session;
import app.vpn.SessionHolder;
import app.vpn.VpnFactory;
import app.vpn.VpnTransport;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the factory of its native (Hydra) transport, named by class in the transports config. */
public class HydraTransportFactory implements VpnFactory {
    @Override
    public VpnTransport create(Context context, SessionHolder sessionHolder, Session session, Session session2, ScheduledExecutorService executor) {
        return new HydraTransport();
    }
}
