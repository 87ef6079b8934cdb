package app.vpn;

import java.util.Random;

/**
 * Runs one connectivity probe for a given attempt and turns its outcome into a TestResult.
 */
public final class ConnectionTestTask implements bolts.Continuation{
    public final ConnectionConfig tester;
    public final long startTime;
    public final int attempt;
    public final bolts.CancellationToken resultSource;
    @Override
    public final Object a(final bolts.Task task) {
        ConnectionStatus status = (ConnectionStatus) task.k();
        VpnResult error = VpnResult.cast(task.j());
        bolts.Task result;
        // No status means the state lookup failed; a failed result is built with the elapsed time
        // since startTime, e.g. started at 1000 and now 1450 gives 450 ms.
        if (status == null) {
            unified.vpn.sdk.ConnectionObserver.log.errorWithMessage(error, "Failed to get connection status");
            long currentTimeMillis = System.currentTimeMillis();
            result = bolts.Task.i(new TestResult(false, currentTimeMillis - this.startTime, this.attempt, this.startTime, error.toTrackerName(), null));
        } else {
            ConnectionConfig.log.debug(null, "Perform test for state: %s attempt: %d", status.state, this.attempt);
            UrlProbe probe = this.tester.probe;
            bolts.TaskCompletionSource completion = new bolts.TaskCompletionSource();
            // Cancelling the result source cancels the pending probe completion.
            this.resultSource.b(new CancelListener(completion, 0));
            okhttp3.OkHttpClient client = probe.clientBuilder.d();
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            // Probe a randomly chosen URL
            requestBuilder.i(probe.urls.get(new Random().nextInt(probe.urls.size())));
            okhttp3.Call call = client.a(new okhttp3.Request(requestBuilder));
            ((okhttp3.internal.connection.RealCall) call).k0(new ProbeCallback(probe, completion));
            result = ((bolts.Task) completion.getTask()).g(new TestResultContinuation(this.tester, status, this.attempt, this.startTime), bolts.Task.IMMEDIATE_EXECUTOR, null);
        }
        return result;
    }
    public ConnectionTestTask(final ConnectionConfig tester, final long startTime, final int attempt, final bolts.CancellationToken resultSource) {

        this.tester = tester;
        this.startTime = startTime;
        this.attempt = attempt;
        this.resultSource = resultSource;
    }
}
