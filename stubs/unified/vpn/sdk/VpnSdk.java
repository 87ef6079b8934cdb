package unified.vpn.sdk;

import android.os.Bundle;

import java.util.concurrent.Executor;

import app.vpn.RetryContinuation;
import app.vpn.TaggedLogger;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its start with retries (a reconnect's, ConnectTask.connect). A start that fails asks the retry
 * policy (RetryContinuation), and a yes starts it again (RetryAttempt) until the attempts run out. */
public class VpnSdk {
    public static final TaggedLogger LOGGER = new TaggedLogger("VpnSdk");

    /** Whether a failed attempt is tried again. */
    public interface RetryPolicy {
        Task<Boolean> evaluate(int attempt, Exception error);
    }

    /** Any failed start but a cancelled one is tried again. */
    public static final RetryPolicy UNLESS_CANCELLED = (attempt, error) -> Task.forResult(!(error instanceof ConnectionCancelledException));

    /** What a start runs with besides its virtual location and reason. */
    public static class ConnectionInfo {
        public final AppPolicy policy;
        public final Bundle extras;

        public ConnectionInfo(AppPolicy policy, Bundle extras) {
            this.policy = policy;
            this.extras = extras;
        }
    }

    public final ConnectTask service;
    public final Executor executor;

    public VpnSdk(ConnectTask service, Executor executor) {
        this.service = service;
        this.executor = executor;
    }

    /** Starts the VPN (attempt counts from 0); the task ends with the first attempt that connects, or the last one's error. */
    public Task<Object> start(String virtualLocation, String reason, ConnectionInfo info, RetryPolicy retryPolicy, int attempt, int maxAttempts) {
        app.vpn.ConnectionStateHolder done = new app.vpn.ConnectionStateHolder();
        service.start(virtualLocation, reason, attempt > 0, info.policy, info.extras, done);
        return done.getFuture().cast().continueWithTask(new RetryContinuation(this, "start", retryPolicy, attempt, maxAttempts, virtualLocation, reason, info));
    }
}
