/*
 * Passes each message to a delegate listener by submitting the call to an executor, so the
 * delegate runs wherever that executor runs tasks.
 */
package app.vpn;

import java.util.concurrent.Executor;

public class ExecutorLogWrapper implements S2cListener {
    public final S2cListener delegate;
    public final Executor executor;

    public ExecutorLogWrapper(S2cListener listener, Executor executor) {
        this.delegate = listener;
        this.executor = executor;
    }

    @Override
    public void onMessage(final String message) {
        executor.execute(() -> delegate.onMessage(message));
    }
}
