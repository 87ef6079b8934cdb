package unified.vpn.sdk;

import app.vpn.ReadyListener;
import app.vpn.ServiceEvent;
import app.vpn.ServiceRegistry;
import app.vpn.VpnConnectionFactory;
import app.vpn.VpnFactory;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's registry: it keeps the factories that build its VPN and transport, the ready listener and the last config event. */
public class ServiceConfigRegistry implements ServiceRegistry {
    public volatile VpnFactory vpnFactory;
    public volatile VpnConnectionFactory transportFactory;
    public volatile ReadyListener readyListener;
    public volatile ServiceEvent event;

    @Override
    public void register(VpnFactory vpnFactory, VpnConnectionFactory transportFactory) {
        this.vpnFactory = vpnFactory;
        this.transportFactory = transportFactory;
    }

    @Override
    public void register(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    @Override
    public void onEvent(ServiceEvent event) {
        this.event = event;
    }
}
