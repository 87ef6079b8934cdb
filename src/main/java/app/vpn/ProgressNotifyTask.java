/*
 * Delivers one traffic sample to each ProgressListener registered with a broadcaster. It then
 * reports the same pair of values to the broadcaster's VpnCallback as a TimeRange event.
 */
package app.vpn;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class ProgressNotifyTask implements Callable {

    public final TrafficListenerBroadcaster broadcaster;
    public final long bytesSent;
    public final long bytesReceived;

    public ProgressNotifyTask(TrafficListenerBroadcaster broadcaster, long bytesSent, long bytesReceived) {
        this.broadcaster = broadcaster;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
    }

    @Override
    public final Object call() {
        TrafficListenerBroadcaster broadcaster = this.broadcaster;
        long bytesSent = this.bytesSent;
        long bytesReceived = this.bytesReceived;

        Iterator items = broadcaster.listeners.iterator();
        while (items.hasNext()) {
            ProgressListener listener = (ProgressListener) items.next();
            // Each listener is isolated: any Throwable it throws, even an Error, is swallowed, so
            // the remaining listeners and the final event still run.
            try {
                listener.onProgress(bytesSent, bytesReceived);
            } catch (Throwable th) {
                // no-op
            }
        }
        // This runs after all listeners have been called.
        broadcaster.vpnCallback.onEvent(new TimeRange(bytesSent, bytesReceived));
        // The Callable yields null; its work lies entirely in the calls made above.
        return null;
    }
}
