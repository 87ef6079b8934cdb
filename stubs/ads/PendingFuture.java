package ads;

import java.util.concurrent.Future;

/**
 * Stand-in for the ad SDK's shaded Guava ListenableFuture.
 */
public interface PendingFuture<V> extends Future<V> {
}
