package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service-side binder stub. */
public class l0_2 {
    public final ConnectTask B;
    public final TaggedLogger F = new TaggedLogger("VpnServiceStub");

    public l0_2(ConnectTask controller) {
        this.B = controller;
    }
}
