package guard;

/**
 * Runs work so that no other guarded work runs at the same time.
 */
public interface SyncGuard {
    /**
     * Returns the work's result to the caller unchanged.
     */
    Object runCritical(GuardedWork work);

    /** Work run inside the guard. */
    interface GuardedWork {
        Object execute();
    }
}
