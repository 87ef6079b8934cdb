package tasks;

/**
 * The result of work that finishes later. An implementation calls notifyAll on itself when it
 * completes, so that AsyncResults.await can wait on it.
 */
public interface AsyncResult<T> {
    /**
     * Must read true before notifyAll is called, or waiters sleep until their timeout.
     */
    boolean isComplete();

    boolean succeeded();

    T result();

    Exception failure();
}
