package tasks;

/**
 * Told when a task has finished, whatever its outcome.
 */
public interface TaskDoneListener {
    /**
     * Gets the whole outcome, so check isSuccessful before getResult, which throws for a failed
     * task.
     */
    void onComplete(TaskOutcome task);
}
