/*
 * Runs one connection-test attempt after the previous task finishes. Unless that task was
 * cancelled, it starts the config's transport and chains an AttemptContinuation carrying the test
 * state, attempt number, previous task and time. A cancelled task ends the chain with a null
 * result after a debug log.
 */
package app.vpn;

import java.util.Objects;

import unified.vpn.sdk.ConnectionTest;

public final class AttemptTask implements bolts.Continuation {
    public final ConnectionConfig config;
    public final TestState state;
    public final int attempt;
    public final long time;

    public AttemptTask(ConnectionConfig connectionConfig, TestState testState, int attempt, long time) {
        this.config = connectionConfig;
        this.state = testState;
        this.attempt = attempt;
        this.time = time;
    }

    @Override
    public final Object then(bolts.Task task) {
        ConnectionConfig connectionConfig = this.config;
        TestState testState = this.state;
        int i = this.attempt;
        long j = this.time;
        Objects.requireNonNull(connectionConfig);
        if (task.isCancelled()) {
            ConnectionTest.LOG.debug(null, "Test cancelled for state: %s attempt: %d", testState.label, Integer.valueOf(i));
            return null;
        }
        return connectionConfig.transport.start().continueWith(new AttemptContinuation(testState, i, task, j));
    }
}
