package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the network error handler's logger. */
public final class NetworkHandler {
    public static final TaggedLogger LOGGER = new TaggedLogger("NetworkHandler");

    private NetworkHandler() {
    }
}
