package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client-side VPN; only its logger is read. */
public class VpnClient {
    public static final TaggedLogger LOGGER = new TaggedLogger("VpnClient");
}
