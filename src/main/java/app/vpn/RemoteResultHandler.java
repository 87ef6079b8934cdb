package app.vpn;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Objects;

import unified.vpn.sdk.ApiClient;
import unified.vpn.sdk.ConnectRequest;
import unified.vpn.sdk.IRemoteVPN;
import unified.vpn.sdk.RemoteVpnClient;
import unified.vpn.sdk.StopVpnCallback;

/**
 * Continuation whose behaviour is picked by kind: 0 retries credential fetching on certain request
 * failures, any other value stops the remote VPN.
 */
public final class RemoteResultHandler implements a4.i_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public RemoteResultHandler(Object payload, Object transactor, int i) {
        this.kind = i;
        this.target = payload;
        this.payload = transactor;
    }

    @Override
    public final Object a(a4.k_2 task) {
        switch (this.kind) {
            case 0: {
                ApiClient callback = (ApiClient) this.target;
                ConnectRequest request = (ConnectRequest) this.payload;
                Objects.requireNonNull(callback);
                // A failed task is retried by fetching fresh credentials only when the failure
                // detail is "INVALID" or "SERVER_UNAVAILABLE"; every other error is passed on
                // unchanged.
                if (task.n()) {
                    Exception error = task.j();
                    boolean isRequestFailure = error instanceof RequestFailedException;
                    boolean shouldRetry = false;
                    if (isRequestFailure) {
                        String str = ((RequestFailedException) error).detail;
                        if ("INVALID".equals(str) || "SERVER_UNAVAILABLE".equals(str)) {
                            shouldRetry = true;
                        }
                    }
                    return shouldRetry ? callback.fetchCredentials(request) : a4.k_2.h(task.j());
                }
                // On success the task result must be a CredentialsPayload, or this cast throws.
                return a4.k_2.i((CredentialsPayload) task.k());
            }
            default: {
                RemoteVpnClient client = (RemoteVpnClient) this.target;
                String reason = (String) this.payload;
                client.logger.debug(null, "remoteVpn stopVpn");
                o3.b_2 completion = new o3.b_2(1);
                DeathWatcher deathWatcher = new DeathWatcher(completion);
                Object result = task.k();
                // The previous task must have produced the bound remote service; a null result
                // fails here rather than later at the binder call.
                Objects.requireNonNull(result, "task must have not null result");
                IRemoteVPN remoteVPN = (IRemoteVPN) result;
                IBinder binder = remoteVPN.asBinder();
                try {
                    remoteVPN.stopVpn(reason, new StopVpnCallback(client, binder, deathWatcher, completion));
                } catch (RemoteException e) {
                    client.releaseBinder(binder, deathWatcher);
                    completion.h(e);
                }
                // The returned task finishes only when the stop callback or the catch branch
                // completes it.
                return (a4.k_2) completion.B;
            }
        }
    }
}
