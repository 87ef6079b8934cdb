package app.vpn;

/**
 * Continuation that waits for the task before it and then hands on the task it was given.
 */
public final class TaskForwardContinuation implements bolts.Continuation {
    public final bolts.Task forwarded;
    public final int kind;

    public TaskForwardContinuation(bolts.Task forwarded, int kind) {
        this.forwarded = forwarded;
        this.kind = kind;
    }

    @Override
    public Object then(bolts.Task task) {
        // The previous task's result, fault or cancel is ignored. Only forwarded goes on.
        return forwarded;
    }
}
