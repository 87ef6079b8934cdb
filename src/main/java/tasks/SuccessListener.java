package tasks;

/**
 * Told the value of a result that succeeded.
 */
public interface SuccessListener {
    /**
     * Receives only the value, not the result object that carried it.
     */
    void onSuccess(Object value);
}
