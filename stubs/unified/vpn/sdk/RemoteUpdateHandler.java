package unified.vpn.sdk;

import java.util.concurrent.Executor;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): applies a fetched remote update; its
 * follow-up steps run on its executor. */
public class RemoteUpdateHandler {
    public static final TaggedLogger LOGGER = new TaggedLogger("RemoteUpdateHandler");
    public final Executor executor;

    public RemoteUpdateHandler(Executor executor) {
        this.executor = executor;
    }
}
