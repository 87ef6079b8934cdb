/*
 * Starts work on a RemoteServiceConnection. getTask runs a ServiceCallable on the service executor
 * and maps its outcome through ServiceResultMapper.RESULT. reconnect resets the service, cancels
 * any chain still running, and launches ConnectCall followed by ConnectContinuation under a fresh
 * cancellation token. The token source is stored in the service, so a later reconnect cancels the
 * chain started by an earlier one.
 */
package app.vpn;

import connect.ConnectCall;
import connect.ConnectContinuation;
import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

public class ServiceConnector implements TaskProvider {

    public final unified.vpn.sdk.RemoteServiceConnection service;

    public ServiceConnector(unified.vpn.sdk.RemoteServiceConnection service) {
        this.service = service;
    }

    @Override
    public Task<CarrierInfo> getTask() {
        unified.vpn.sdk.RemoteServiceConnection service = this.service;
        return Task.call(new unified.vpn.sdk.ServiceCallable(service, 0), service.executor).continueWith(unified.vpn.sdk.ServiceResultMapper.RESULT);
    }

    public void reconnect(String attemptId) {
        unified.vpn.sdk.RemoteServiceConnection service = this.service;
        long timeout = unified.vpn.sdk.RemoteServiceConnection.CONNECT_TIMEOUT;
        service.reset();
        // The deadline is set and then measured again right away, so remaining comes out close
        // to CONNECT_TIMEOUT. It is clamped so it can never be negative.
        long deadline = System.currentTimeMillis() + timeout;
        long remaining = Math.max(0L, deadline - System.currentTimeMillis());
        // Cancelling the stored source stops the earlier chain at whichever step has not yet
        // begun, because both steps were scheduled with its token. The field is replaced before
        // the new ConnectCall is started, so the new chain begins with an uncancelled token.
        CancellationTokenSource previous = service.cancellationSource;
        if (previous != null) {
            previous.cancel();
        }
        service.cancellationSource = null;
        CancellationToken token = (service.cancellationSource = new CancellationTokenSource()).getToken();
        // The same token guards both steps. remaining, roughly CONNECT_TIMEOUT, is handed to
        // ConnectContinuation along with the attempt id.
        Task.call(new ConnectCall(service, token, attemptId), service.executor, token).continueWithTask(new ConnectContinuation(service, token, attemptId, remaining), service.executor, token);
    }
}
