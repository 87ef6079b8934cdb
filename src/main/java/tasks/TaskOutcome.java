package tasks;

/**
 * The outcome of a finished task: its result, or the exception it failed with.
 */
public final class TaskOutcome {
    private final Object result;
    private final Exception exception;

    public TaskOutcome(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Object getResult() {
        // Reading the result of a failed task throws, with its exception as the cause; check
        // isSuccessful first.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * The result, or the failure rethrown when it is of the given type.
     */
    public <X extends Throwable> Object getResultOrThrow(Class<X> type) throws X {
        // A null exception is an instance of no type, so a success falls through to getResult.
        if (type.isInstance(exception)) throw type.cast(exception);
        return getResult();
    }
}
