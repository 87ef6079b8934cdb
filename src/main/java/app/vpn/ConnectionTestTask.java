/*
 * Runs one connectivity probe for a given attempt. If the previous task produced no status, it
 * returns a failed TestResult carrying the elapsed time and the error's tracker name. Otherwise it
 * sends an HTTP request to one of the configured probe URLs. The pending completion is then handed
 * to TestResultContinuation with the status and attempt.
 */
package app.vpn;

import java.util.Random;

public final class ConnectionTestTask implements bolts.Continuation{
    public final ConnectionConfig config;
    public final long startTime;
    public final int attempt;
    public final bolts.CancellationToken token;
    @Override
    public final Object then(final bolts.Task task) {
        ConnectionStatus status = (ConnectionStatus) task.getResult();
        VpnResult error = VpnResult.cast(task.getError());
        bolts.Task result;
        // A null status means the prior task produced no result, so its error is reported instead.
        if (status == null) {
            ConnectionConfig.LOG.errorWithMessage(error, "Failed to get connection status");
            long currentTimeMillis = System.currentTimeMillis();
            // Duration is measured from startTime; for example, starting at 1000 ms and failing at
            // 1250 ms records 250.
            result = bolts.Task.forResult(new TestResult(false, currentTimeMillis - this.startTime, this.attempt, this.startTime, error.toTrackerName(), null));
        } else {
            ConnectionConfig.LOG.debug(null, "Perform test for state: %s attempt: %d", status.state, this.attempt);
            ConnectionTestConfig probe = this.config.testConfig;
            bolts.TaskCompletionSource completion = new bolts.TaskCompletionSource();
            // Cancelling the token cancels the pending probe completion.
            this.token.register(new DeferredInvoker(completion, 0));
            okhttp3.OkHttpClient client = probe.clientBuilder.build();
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            // Probe a randomly chosen URL
            requestBuilder.url(probe.urls.get(new Random().nextInt(probe.urls.size())));
            okhttp3.Call call = client.newCall(requestBuilder.build());
            // The call runs asynchronously, and completion is given to RequestCallback, which
            // receives the call's outcome.
            call.enqueue(new RequestCallback(probe, completion));
            result = ((bolts.Task) completion.getTask()).continueWithTask(new TestResultContinuation(this.config, status, this.attempt, this.startTime));
        }
        return result;
    }
    public ConnectionTestTask(final ConnectionConfig config, final long startTime, final int attempt, final bolts.CancellationToken token) {

        this.config = config;
        this.startTime = startTime;
        this.attempt = attempt;
        this.token = token;
    }
}
