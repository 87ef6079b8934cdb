package app.vpn;

/**
 * Turns a finished probe (RequestCallback's answer) into the test's result: it passed when the
 * answer carries no error text; otherwise the error is that text ("code:" and the status, or the
 * failure's name), or "cancelled".
 */
public final class TestResultContinuation implements bolts.Continuation<TaggedString, bolts.Task<TestResult>> {
    public final ConnectionConfig config;
    public final ConnectionStatus status;
    public final int attempt;
    public final long startTime;

    public TestResultContinuation(ConnectionConfig config, ConnectionStatus status, int attempt, long startTime) {
        this.config = config;
        this.status = status;
        this.attempt = attempt;
        this.startTime = startTime;
    }

    @Override
    public bolts.Task<TestResult> then(bolts.Task<TaggedString> task) {
        // Cancel is checked first because a cancelled task has no result to read.
        String error = task.isCancelled() ? "cancelled" : task.getResult().value;
        boolean success = error == null;
        ConnectionConfig.LOG.debug(null, "Test for state: %s attempt: %d success: %s", status.state, attempt, success);
        // The duration is taken when this step runs. For example, a start of 1000 and a now of
        // 1250 gives 250 ms.
        return bolts.Task.forResult(new TestResult(success, System.currentTimeMillis() - startTime, attempt, startTime, error, status));
    }
}
