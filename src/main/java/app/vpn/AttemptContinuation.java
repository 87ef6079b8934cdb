package app.vpn;

/**
 * After the connection of an attempt started, gives its status for the test state; a failed start
 * fails the attempt with its error.
 */
public final class AttemptContinuation implements bolts.Continuation<Object, ConnectionStatus> {
    public final TestState state;
    public final int attempt;
    public final bolts.Task<?> previous;
    public final long time;

    public AttemptContinuation(TestState state, int attempt, bolts.Task<?> previous, long time) {
        this.state = state;
        this.attempt = attempt;
        this.previous = previous;
        this.time = time;
    }

    @Override
    public ConnectionStatus then(bolts.Task<Object> task) throws Exception {
        if (task.isFaulted()) {
            // Rethrowing makes the continuation's task fail with the start's own error.
            throw task.getError();
        }
        // The status carries only the state's label.
        return new ConnectionStatus(state.label);
    }
}
