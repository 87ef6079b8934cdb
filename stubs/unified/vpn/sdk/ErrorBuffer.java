package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import app.vpn.CompletionCallback;
import app.vpn.ErrorsFlusher;
import app.vpn.TaggedLogger;
import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the errors reported during a connection.
 * Each report is flushed on the executor (ErrorsFlusher): the processors turn the errors into one
 * result for the waiting callbacks. */
public class ErrorBuffer {
    public static final TaggedLogger LOGGER = new TaggedLogger("ErrorBuffer");
    public final List<VpnResult> errors = new CopyOnWriteArrayList<>();
    public final List<Processor> processors = new CopyOnWriteArrayList<>();
    public final List<CompletionCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Executor executor;

    public ErrorBuffer(Executor executor) {
        this.executor = executor;
    }

    public void report(VpnResult error, CompletionCallback callback) {
        errors.add(error);
        callbacks.add(callback);
        executor.execute(new ErrorsFlusher(this));
    }

    public interface Processor {
        VpnResult process(List<VpnResult> errors);
    }
}
