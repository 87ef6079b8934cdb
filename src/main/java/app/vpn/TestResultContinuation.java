package app.vpn;

/**
 * Turns a finished probe into the test's result: it passed with a 2xx answer; a failed, cancelled
 * or other answer gives the error's tracker name, "cancelled" or "http_" and the code.
 */
public final class TestResultContinuation implements bolts.Continuation<Integer, bolts.Task<TestResult>> {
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
    public bolts.Task<TestResult> then(bolts.Task<Integer> task) {
        boolean success = !task.isFaulted() && !task.isCancelled() && task.getResult() / 100 == 2;
        String error = success ? null : task.isFaulted() ? VpnResult.cast(task.getError()).toTrackerName()
                : task.isCancelled() ? "cancelled" : "http_" + task.getResult();
        ConnectionConfig.LOG.debug(null, "Test for state: %s attempt: %d success: %s", status.state, attempt, success);
        return bolts.Task.forResult(new TestResult(success, System.currentTimeMillis() - startTime, attempt, startTime, error, status));
    }
}
