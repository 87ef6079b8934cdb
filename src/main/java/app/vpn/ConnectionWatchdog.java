package app.vpn;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;

/**
 * Watches a connection: once the first server info arrives, a check runs the callback later,
 * unless the watch is cancelled first.
 */
public class ConnectionWatchdog {
    public final Object lock = new Object();
    public SessionInfo serverInfo;
    public final ScheduledExecutorService executor;
    /**
     * A cancelled source cannot be reset, so a watchdog that was cancelled once stays off.
     */
    public final CancellationTokenSource tokenSource = new CancellationTokenSource();
    public final Runnable callback;
    public final Executor callbackExecutor;
    public final Object timeProvider;
    public ScheduledFuture<?> scheduledTask;

    public ConnectionWatchdog(ScheduledExecutorService executor, Runnable callback, Executor callbackExecutor, Object timeProvider) {
        this.executor = executor;
        this.callback = callback;
        this.callbackExecutor = callbackExecutor;
        this.timeProvider = timeProvider;
    }

    /** Stops the watch; a pending check does not run the callback. */
    public void cancel() {
        // This only sets the token. A check that is already scheduled still runs, but it skips the
        // callback.
        tokenSource.cancel();
    }

    /** The delayed check: runs the callback on its executor unless the watch was cancelled. */
    public static class ScheduledCheck implements Runnable {
        private final Runnable callback;
        private final ConnectionWatchdog watchdog;
        private final CancellationToken token;
        private final Executor executor;
        private final int kind;

        public ScheduledCheck(Runnable callback, ConnectionWatchdog watchdog, CancellationToken token, Executor executor, int kind) {
            this.callback = callback;
            this.watchdog = watchdog;
            this.token = token;
            this.executor = executor;
            this.kind = kind;
        }

        @Override
        public void run() {
            // The token is read when the check runs, not when it is scheduled. A cancel after this
            // line cannot stop the callback that was handed over.
            if (!token.isCancellationRequested()) {
                // The callback runs on the given executor, not on the scheduler's thread.
                executor.execute(callback);
            }
        }
    }
}
