package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the VPN service's runtime: its logger and the start kept for always-on. */
public class ServiceRuntime {
    public final TaggedLogger logger = new TaggedLogger("VpnService");
    public final Connector connector = new Connector();

    public static class Connector {
        /** The start to run when the system starts the service for always-on (null when none). */
        public volatile Object pendingStart;
    }
}
