package tasks;

/**
 * Takes the outcome of a task from outside: its result or the exception it failed with.
 */
public interface TaskResultSink {
    /**
     * Completes the task with a value; setException completes it with a failure instead.
     */
    void setResult(Object result);

    void setException(Exception exception);
}
