package app.vpn;

/**
 * One connection test: whether the probe passed, how long it took (ms), its attempt and start
 * time, the error's tracker name when it failed, and the connection's status.
 */
public class TestResult {
    public final boolean success;
    /**
     * As built by TestResultContinuation, duration is now minus startTime, both in milliseconds.
     */
    public final long duration;
    public final int attempt;
    public final long startTime;
    /**
     * As built by TestResultContinuation, error is null exactly when success is true.
     */
    public final String error;
    public final ConnectionStatus status;

    public TestResult(boolean success, long duration, int attempt, long startTime, String error, ConnectionStatus status) {
        this.success = success;
        this.duration = duration;
        this.attempt = attempt;
        this.startTime = startTime;
        this.error = error;
        this.status = status;
    }
}
