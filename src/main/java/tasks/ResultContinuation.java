package tasks;

/**
 * Maps a finished result to the next value.
 */
public interface ResultContinuation {
    /**
     * Called once the result is finished; whatever it returns becomes the next step's value.
     */
    Object then(AsyncResult result);
}
