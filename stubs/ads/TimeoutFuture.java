package ads;

import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for the ad SDK's shaded Guava TimeoutFuture: a future that takes its delegate's outcome,
 * or fails when its timer fires first.
 */
public abstract class TimeoutFuture<V> {
    public PendingFuture<V> delegate;
    public ScheduledFuture<?> timer;

    public abstract boolean complete(PendingFuture<V> future);

    public abstract boolean fail(Throwable failure);
}
