package unified.vpn.sdk;

import java.util.concurrent.Executor;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): applies a fetched remote update; its
 * follow-up steps run on its executor. */
public class RemoteUpdateHandler {
    public static final TaggedLogger LOGGER = new TaggedLogger("RemoteUpdateHandler");
    public final Executor executor;
    /** The callbacks waiting for an update, and the updates applied. */
    public final holders.ValueHolder registryHolder = new holders.ValueHolder(new app.vpn.ListenerRegistry());
    public final java.util.List<RemoteUpdate> applied = new java.util.concurrent.CopyOnWriteArrayList<>();

    public RemoteUpdateHandler(Executor executor) {
        this.executor = executor;
    }

    public bolts.Task<Void> apply(RemoteUpdate update) {
        applied.add(update);
        return bolts.Task.forResult(null);
    }
}
