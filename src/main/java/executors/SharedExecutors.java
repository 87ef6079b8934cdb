package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor shared by background steps.
 */
public final class SharedExecutors {
    /**
     * Creates threads on demand, reuses idle ones, and has no upper bound.
     */
    public static final ExecutorService DEFAULT = Executors.newCachedThreadPool();

    private SharedExecutors() {
    }
}
