/*
 * Holds a single-thread executor built with WorkerThreadFactory, plus the current loadable and the
 * last load error. isLoading is true exactly while a loadable is set.
 */
package app.media;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    /**
     * The two shared actions differ only in their first argument, 2 or 3.
     */
    public static final LoadAction DONT_RETRY = new LoadAction(2, -9223372036854775807L);
    public static final LoadAction DONT_RETRY_FATAL = new LoadAction(3, -9223372036854775807L);

    public final ExecutorService executor;

    public PendingLoad loadable;
    public IOException loadError;

    public TaskRunner() {
        int i = Platform.SDK_LEVEL;
        // With a single worker thread, submitted work runs one task at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor(new WorkerThreadFactory());
    }

    /**
     * Returns whether a loadable is currently set.
     */
    public final boolean isLoading() {
        return loadable != null;
    }

}
