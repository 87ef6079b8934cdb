package ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for the ad SDK's shaded Guava TimeoutFuture: a future that takes its delegate's outcome,
 * or fails when its timer fires first.
 */
public abstract class TimeoutFuture<V> {
    public ListenableFuture<V> delegateRef;
    public ScheduledFuture<?> timer;

    public abstract boolean setFuture(ListenableFuture<V> future);

    public abstract boolean setException(Throwable failure);
}
