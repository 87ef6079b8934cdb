package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service-side binder stub. */
public class VpnServiceStub {
    public final ConnectTask B;
    public final TaggedLogger F = new TaggedLogger("VpnServiceStub");
    public final Service D = new Service();

    /** The service side the stub serves: B holds its remote listeners. */
    public static class Service {
        public final app.vpn.ListenerHub B = new app.vpn.ListenerHub();
    }

    public VpnServiceStub(ConnectTask controller) {
        this.B = controller;
    }
}
