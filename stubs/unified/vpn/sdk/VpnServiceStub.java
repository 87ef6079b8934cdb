package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service-side binder stub. */
public class VpnServiceStub {
    public final ConnectTask controller;
    public final TaggedLogger logger = new TaggedLogger("VpnServiceStub");
    public final Service host = new Service();

    /** The service that hosts the stub: listeners holds its remote listeners. */
    public static class Service {
        public final app.vpn.ListenerHub listeners = new app.vpn.ListenerHub();
    }

    public VpnServiceStub(ConnectTask controller) {
        this.controller = controller;
    }
}
