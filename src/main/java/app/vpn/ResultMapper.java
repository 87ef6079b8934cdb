/*
 * Two shared continuations selected by kind. EXTRACT_RESULT unwraps the TaskResult of the finished
 * task. BUILD_CONFIG builds a ConnectionTester from the task's TesterConfig.
 */
package app.vpn;

import java.util.Objects;

import unified.vpn.sdk.ConnectionTester;
import unified.vpn.sdk.TaskResult;

public final class ResultMapper implements bolts.Continuation {
    public static final ResultMapper EXTRACT_RESULT = new ResultMapper(0);
    public static final ResultMapper BUILD_CONFIG = new ResultMapper(1);
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(bolts.Task task) throws Exception {
        switch (this.kind) {
            case 0:
                Object result = task.getResult();
                // A null result throws NullPointerException with this message. Inside a task
                // chain, that exception becomes the error of the next task.
                Objects.requireNonNull(result, "task must have not null result");
                return ((TaskResult) result).unwrap();
            default:
                ConnectionTester.Builder builder = new ConnectionTester.Builder();
                TesterConfig testerConfig = (TesterConfig) task.getResult();
                // A missing config fails before the builder is used.
                Objects.requireNonNull(testerConfig, (String) null);
                builder.config = testerConfig;
                return new ConnectionTester(builder);
        }
    }
}
