package unified.vpn.sdk;

import app.vpn.AttemptTask;
import app.vpn.ConnectionConfig;
import app.vpn.ConnectionTestTask;
import app.vpn.TaggedLogger;
import app.vpn.TestResult;
import app.vpn.TestState;
import bolts.CancellationToken;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the connection test: an attempt starts the connection (AttemptTask, skipped
 * once the token is cancelled) and probes one of the config's URLs (ConnectionTestTask); each result is kept in the config's store. */
public class ConnectionTest {
    public static final TaggedLogger LOG = new TaggedLogger("ConnectionTest");
    public final ConnectionConfig config;

    public ConnectionTest(ConnectionConfig config) {
        this.config = config;
    }

    @SuppressWarnings("unchecked")
    public Task<TestResult> test(TestState state, int attempt, CancellationToken token) {
        long time = System.currentTimeMillis();
        Task<Object> previous = token.isCancellationRequested() ? Task.cancelled() : Task.forResult(null);
        return previous.continueWithTask(new AttemptTask(config, state, attempt, time))
                .continueWithTask(new ConnectionTestTask(config, time, attempt, token))
                .onSuccess(task -> {
                    TestResult result = (TestResult) task.getResult();
                    config.store.results.add(result);
                    return result;
                });
    }
}
