/*
 * A Runnable that, when run, fails a pending TaskCompletionSource with a
 * ConnectionTimeoutException that reports the timeout in whole seconds.
 */
package app.vpn;

import java.util.concurrent.TimeUnit;

import bolts.TaskCompletionSource;
import unified.vpn.sdk.ConnectionTimeoutException;

public final class TimeoutTask implements Runnable {

    public final TaskCompletionSource pending;
    public final int timeoutMillis;

    public TimeoutTask(TaskCompletionSource pending, int timeoutMillis) {
        this.pending = pending;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        // toSeconds truncates, so 1500 ms reports 1 and 999 ms reports 0. Bolts' setError throws
        // if the source has already completed.
        pending.setError(new ConnectionTimeoutException(TimeUnit.MILLISECONDS.toSeconds(timeoutMillis)));
    }
}
