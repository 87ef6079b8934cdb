package app.vpn;

import java.io.IOException;

/**
 * Completes a probe with the HTTP status code of its answer, or with the failure of the request.
 */
public final class ProbeCallback implements okhttp3.Callback {
    public final ConnectionTestConfig probe;
    public final bolts.TaskCompletionSource<Integer> completion;

    public ProbeCallback(ConnectionTestConfig probe, bolts.TaskCompletionSource<Integer> completion) {
        this.probe = probe;
        this.completion = completion;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        ConnectionTestConfig.LOG.debug(null, "Probe failed: %s", e);
        completion.trySetError(e);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        response.close();
        completion.trySetResult(response.code());
    }
}
