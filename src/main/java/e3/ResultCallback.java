package e3;

/**
 * Receives the result of a request.
 */
public interface ResultCallback<T> {
    /**
     * Called with the request's result, typed as T.
     */
    void onResult(T result);
}
