/*
 * Holds a received and a sent byte count, so that running it later forwards exactly those values
 * to the wrapper's delegate through onTraffic.
 */
package app.vpn;

public final class TrafficUpdateRunnable implements Runnable {
    public final ExecutorCallbackWrapper target;
    public final long rxBytes;
    public final long txBytes;

    public TrafficUpdateRunnable(ExecutorCallbackWrapper target, long rxBytes, long txBytes) {
        this.target = target;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    @Override
    public final void run() {
        this.target.delegate.onTraffic(this.rxBytes, this.txBytes);
    }
}
