/*
 * Progress listener that logs each traffic update and forwards the tx and rx byte counts to a
 * ProgressNotifyTask on the given executor. onProgress returns without waiting for that delivery.
 */
package app.vpn;

import java.util.List;
import java.util.concurrent.Executor;

import bolts.Task;

public class TrafficListenerBroadcaster  implements ProgressListener {
    public final List<ProgressListener> listeners;
    public VpnCallback vpnCallback;
    public final TaggedLogger logger;
    public final Executor executor;

    public TrafficListenerBroadcaster(List<ProgressListener> listeners, VpnCallback callback, TaggedLogger logger, Executor executor) {
        this.listeners = listeners;
        this.vpnCallback = callback;
        this.logger = logger;
        this.executor = executor;
    }

    @Override
    public void onProgress(final long tx, final long rx) {
        logger.debug(null, "onTrafficUpdate tx: %d rx: %d", new Object[]{tx, rx});
        // The returned task is dropped, so errors raised while notifying never reach the caller of
        // onProgress.
        Task.call(new ProgressNotifyTask(this, tx, rx), executor);
    }
}
