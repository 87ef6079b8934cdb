package tasks;

/**
 * A step that maps a finished task to the next result.
 */
public interface TaskStep {
    /**
     * Gets the whole outcome, so a failed task can be handled here too; may throw.
     */
    Object onResult(TaskOutcome task) throws Exception;
}
