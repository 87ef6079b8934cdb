package async;

/**
 * The outcome of a finished asynchronous call: a result or a failure.
 */
public interface AsyncResult {
    boolean succeeded();

    Object result();

    Exception failure();
}
