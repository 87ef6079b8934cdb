package connect;

import java.util.concurrent.TimeUnit;

import app.vpn.ServiceCallbackAdapter;
import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.ConnectionTimeoutException;
import unified.vpn.sdk.RemoteServiceConnection;
import unified.vpn.sdk.RemoteVpnService;

/**
 * Ends a connect attempt: waits at most max ms for the binding, keeps the bound service and passes it
 * to the client's service callback; a binding not done in time fails with a timeout, a cancelled
 * attempt keeps nothing.
 */
public class ConnectContinuation implements Continuation<Task<RemoteVpnService>, Task<RemoteVpnService>> {
    public final RemoteServiceConnection connection;
    public final CancellationToken token;
    public final String attemptId;
    public final long max;

    public ConnectContinuation(RemoteServiceConnection connection, CancellationToken token, String attemptId, long max) {
        this.connection = connection;
        this.token = token;
        this.attemptId = attemptId;
        this.max = max;
    }

    @Override
    public Task<RemoteVpnService> then(Task<Task<RemoteVpnService>> task) throws Exception {
        if (task.isFaulted()) {
            // A failed ConnectCall passes its error straight on.
            return Task.forError(task.getError());
        }
        Task<RemoteVpnService> binding = task.getResult();
        // Blocks the thread running this continuation for up to max ms.
        if (!binding.waitForCompletion(max, TimeUnit.MILLISECONDS)) {
            // The exception takes whole seconds: a max of 15000 gives 15, and anything below 1000
            // gives 0.
            return Task.forError(new ConnectionTimeoutException(TimeUnit.MILLISECONDS.toSeconds(max)));
        }
        // Checked after the wait, so a cancel made during binding still keeps nothing.
        if (token.isCancellationRequested()) {
            return Task.cancelled();
        }
        // A faulted binding is passed on unchanged, with nothing stored.
        if (!binding.isFaulted()) {
            connection.client.logger.debug(null, "Service bound by attempt %s", attemptId);
            connection.service = binding.getResult();
            new ServiceCallbackAdapter(connection.client).accept(binding.getResult());
        }
        // Returning the binding itself hands its service, or its fault, to later steps.
        return binding;
    }
}
