package tasks;

/**
 * The result of work that finishes later.
 */
public interface AsyncResult<T> {
    boolean succeeded();

    T result();

    Exception failure();
}
