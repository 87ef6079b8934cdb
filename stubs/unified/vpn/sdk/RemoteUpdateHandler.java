package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.ListenerRegistry;
import app.vpn.TaggedLogger;
import bolts.Task;
import holders.ValueHolder;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): applies remote plan updates; the registry holds the callbacks waiting for one. */
public class RemoteUpdateHandler {
    public static final TaggedLogger LOGGER = new TaggedLogger("RemoteUpdateHandler");
    public final ValueHolder registryHolder = new ValueHolder(new ListenerRegistry());
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final List<RemoteUpdate> applied = new CopyOnWriteArrayList<>();

    public Task<Void> apply(RemoteUpdate update) {
        applied.add(update);
        return Task.forResult(null);
    }
}
