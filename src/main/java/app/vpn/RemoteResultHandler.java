/*
 * Two bolts continuations share this class, chosen by kind. Kind 0 turns a credential verification
 * outcome into credentials, a refetch or the original error. Any other kind asks the bound remote
 * VPN service to stop with a given reason. It returns a task settled through a completion source
 * shared with StopVpnCallback and a binder-death listener.
 */
package app.vpn;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Objects;

import unified.vpn.sdk.ApiClient;
import unified.vpn.sdk.ConnectRequest;
import unified.vpn.sdk.RemoteServiceClient;
import unified.vpn.sdk.RemoteVpnService;
import unified.vpn.sdk.StopVpnCallback;

public final class RemoteResultHandler implements bolts.Continuation {
    public final int kind;
    public final Object target;
    public final Object payload;

    public RemoteResultHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object then(bolts.Task task) {
        switch (this.kind) {
            case 0: {
                ApiClient api = (ApiClient) this.target;
                ConnectRequest request = (ConnectRequest) this.payload;
                Objects.requireNonNull(api);
                // A failed task is retried by fetching fresh credentials only when the server's
                // status is "INVALID" or "SERVER_UNAVAILABLE"; every other error is passed on
                // unchanged.
                if (task.isFaulted()) {
                    Exception error = task.getError();
                    boolean isRequestFailure = error instanceof RequestFailedException;
                    boolean shouldRetry = false;
                    if (isRequestFailure) {
                        String status = ((RequestFailedException) error).status;
                        if ("INVALID".equals(status) || "SERVER_UNAVAILABLE".equals(status)) {
                            shouldRetry = true;
                        }
                    }
                    return shouldRetry ? api.fetchCredentials(request) : bolts.Task.forError(task.getError());
                }
                // On success, the previous result is re-wrapped as a completed task of
                // credentials.
                return bolts.Task.forResult((CredentialsPayload) task.getResult());
            }
            default: {
                RemoteServiceClient client = (RemoteServiceClient) this.target;
                String reason = (String) this.payload;
                client.logger.debug(null, "remoteVpn stopVpn");
                bolts.TaskCompletionSource completion = new bolts.TaskCompletionSource();
                // One completion source goes to the death listener, the stop callback and the
                // error path below, so each of them can settle the returned task.
                BinderDeathListener deathWatcher = new BinderDeathListener(completion);
                Object result = task.getResult();
                // The previous task must yield the remote service; a null result throws with this
                // message.
                Objects.requireNonNull(result, "task must have not null result");
                RemoteVpnService remoteVPN = (RemoteVpnService) result;
                IBinder binder = remoteVPN.asBinder();
                try {
                    remoteVPN.stopVpn(reason, new StopVpnCallback(client, binder, deathWatcher, completion));
                } catch (RemoteException e) {
                    client.releaseBinder(binder, deathWatcher);
                    completion.setError(e);
                }
                return completion.getTask();
            }
        }
    }
}
