/*
 * Delivers one traffic sample, bytes in and bytes out, to each listener registered on the owning
 * notifier, on whichever thread runs it.
 */
package app.vpn;

public final class TrafficNotifier implements Runnable{
    public final unified.vpn.sdk.VpnNotifier owner;
    public final long bytesIn;
    public final long bytesOut;
    @Override
    public final void run() {
        // The listener collection is read when run executes, so listeners added after construction
        // are included.
        for (TrafficListener listener : this.owner.trafficListeners) {
            listener.onTrafficUpdate(this.bytesIn, this.bytesOut);
        }
    }
    public TrafficNotifier(final unified.vpn.sdk.VpnNotifier owner, final long bytesIn, final long bytesOut) {

        this.owner = owner;
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
    }
}
