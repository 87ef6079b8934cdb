/*
 * Wraps a VpnCallback so that each callback is handed to the given Executor instead of running on
 * the caller's thread. The delegate therefore runs wherever and whenever that executor schedules
 * it.
 */
package app.vpn;

import android.os.Parcelable;

import java.util.concurrent.Executor;

import unified.vpn.sdk.VpnTransportException;

/**
 * Декоратор для осуществления доставки коллбеков на определённом экзекьюторе
 */
public class ExecutorCallbackWrapper implements VpnCallback {

    public final VpnCallback delegate;
    public final Executor executor;

    public ExecutorCallbackWrapper(VpnCallback delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onTraffic(long tx, long rx) {
        // The arguments are captured when the call arrives, so the delegate receives the values
        // from that moment even if delivery is delayed.
        executor.execute(new TrafficUpdateRunnable(this, tx, rx));
    }

    @Override
    public void onEvent(Parcelable state) {
        executor.execute(new ListenerEventRunnable(this, state, 1));
    }

    @Override
    public void onComplete() {
        executor.execute(delegate::onComplete);
    }

    @Override
    public void onError(VpnTransportException e) {
        executor.execute(() -> delegate.onError(e));
    }
}
