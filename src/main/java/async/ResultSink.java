package async;

/**
 * Takes the outcome of a call.
 */
public interface ResultSink {
    void deliver(Object result);

    void fail(Exception error);
}
