package app.vpn;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class ProgressNotifyTask implements Callable {

    public final TrafficListenerBroadcaster listeners;
    public final long bytesSent;
    public final long bytesTotal;

    public ProgressNotifyTask(TrafficListenerBroadcaster broadcaster, long bytesSent, long bytesTotal) {
        this.listeners = broadcaster;
        this.bytesSent = bytesSent;
        this.bytesTotal = bytesTotal;
    }

    @Override
    public final Object call() {
        TrafficListenerBroadcaster broadcaster = this.listeners;
        long bytesSent = this.bytesSent;
        long bytesTotal = this.bytesTotal;

        // Each listener is isolated, so one that throws does not stop the others from being
        // notified.
        Iterator items = broadcaster.listeners.iterator();
        while (items.hasNext()) {
            ProgressListener listener = (ProgressListener) items.next();
            try {
                listener.onProgress(bytesSent, bytesTotal);
            } catch (Throwable th) {
                // no-op
            }
        }
        // This runs after all listeners have been called.
        broadcaster.vpnCallback.onEvent(new TimeRange(bytesSent, bytesTotal));
        return null;
    }
}
