package unified.vpn.sdk;

import java.util.concurrent.Executor;

import app.vpn.TaggedLogger;
import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's state controller: the session state it last took and the error beside it, updated on its executor. */
public class VpnStateController {
    public static final TaggedLogger LOGGER = new TaggedLogger("VpnStateController");
    public final Executor executor;
    public volatile SessionState state;
    public volatile VpnResult error;

    public VpnStateController(Executor executor) {
        this.executor = executor;
    }
}
