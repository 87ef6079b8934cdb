package async;

/**
 * A step run when an asynchronous call has finished.
 */
public interface TaskStep {
    Object onComplete(AsyncResult result);
}
