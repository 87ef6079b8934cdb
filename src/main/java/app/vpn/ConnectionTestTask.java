package app.vpn;

import java.util.Random;

/**
 * Runs one connectivity probe for a given attempt and turns its outcome into a TestResult.
 */
public final class ConnectionTestTask implements a4.i_2{
    public final ConnectionConfig tester;
    public final long startTime;
    public final int attempt;
    public final a4.d_2 resultSource;
    @Override
    public final Object a(final a4.k_2 task) {
        ConnectionStatus status = (ConnectionStatus) task.k();
        VpnResult error = VpnResult.cast(task.j());
        a4.k_2 result;
        // No status means the state lookup failed; a failed result is built with the elapsed time
        // since startTime, e.g. started at 1000 and now 1450 gives 450 ms.
        if (status == null) {
            unified.vpn.sdk.ConnectionObserver.log.errorWithMessage(error, "Failed to get connection status");
            long currentTimeMillis = System.currentTimeMillis();
            result = a4.k_2.i(new TestResult(false, currentTimeMillis - this.startTime, this.attempt, this.startTime, error.toTrackerName(), null));
        } else {
            ConnectionConfig.log.debug(null, "Perform test for state: %s attempt: %d", status.state, this.attempt);
            UrlProbe probe = this.tester.probe;
            o3.b_2 completion = new o3.b_2(1);
            // Cancelling the result source cancels the pending probe completion.
            this.resultSource.b(new CancelListener(completion, 0));
            rd.x_2 client = probe.clientBuilder.d();
            rd.z_2.a_2 requestBuilder = new rd.z_2.a_2();
            // Probe a randomly chosen URL
            requestBuilder.i(probe.urls.get(new Random().nextInt(probe.urls.size())));
            rd.d_2 call = client.a(new rd.z_2(requestBuilder));
            ((vd.g_2) call).k0(new ProbeCallback(probe, completion));
            result = ((a4.k_2) completion.B).g(new TestResultContinuation(this.tester, status, this.attempt, this.startTime), a4.k_2.i, null);
        }
        return result;
    }
    public ConnectionTestTask(final ConnectionConfig tester, final long startTime, final int attempt, final a4.d_2 resultSource) {

        this.tester = tester;
        this.startTime = startTime;
        this.attempt = attempt;
        this.resultSource = resultSource;
    }
}
