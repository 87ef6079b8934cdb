/*
 * Continuation that starts the VPN on the remote service taken from the prior task's result. It
 * returns a task that finishes when the start outcome arrives. If the service is already
 * connected, the task fails at once with WrongStateException. Otherwise it links a death listener
 * to the service binder, so a dying remote process can fail the task, and then calls startVpn with
 * a StartResultCallback that holds the binder, the listener and the completion source.
 */
package app.vpn;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;
import unified.vpn.sdk.WrongStateException;

public final class ServiceConnectTask implements Continuation {
    public final unified.vpn.sdk.RemoteServiceClient client;
    public final String virtualLocation;
    public final String reason;
    public final unified.vpn.sdk.AppPolicy policy;
    public final Bundle options;

    public ServiceConnectTask(unified.vpn.sdk.RemoteServiceClient client, String virtualLocation, String reason, unified.vpn.sdk.AppPolicy policy, Bundle options) {
        this.client = client;
        this.virtualLocation = virtualLocation;
        this.reason = reason;
        this.policy = policy;
        this.options = options;
    }

    @Override
    public final Object then(Task task) {
        unified.vpn.sdk.RemoteServiceClient client = this.client;
        String virtualLocation = this.virtualLocation;
        String reason = this.reason;
        unified.vpn.sdk.AppPolicy policy = this.policy;
        Bundle options = this.options;
        Objects.requireNonNull(client);
        // The prior task must yield a non-null remote service; a null result throws
        // NullPointerException from this continuation.
        Object obj = Objects.requireNonNull(task.getResult(), "task must have not null result");
        unified.vpn.sdk.RemoteVpnService service = (unified.vpn.sdk.RemoteVpnService) obj;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        BinderDeathListener binderDeathListener = null;
        IBinder iBinder = null;
        {
            try {
                // Starting while connected is refused: the returned task is already faulted and no
                // binder link is made.
                if (service.getState() == VpnState.CONNECTED) {
                    taskCompletionSource.setError(new WrongStateException("Wrong state to call start"));
                } else {
                    binderDeathListener = new BinderDeathListener(taskCompletionSource);
                    iBinder = service.asBinder();
                    client.logger.debug(null, "Call remote service to start");
                    // Linking before startVpn means a process death during the call still reaches
                    // the completion source.
                    iBinder.linkToDeath(binderDeathListener, 0);
                    service.startVpn(virtualLocation, reason, policy, options, new unified.vpn.sdk.StartResultCallback(client, iBinder, binderDeathListener, taskCompletionSource));
                }
            } catch (RemoteException e) {
                // The start call failed after the death listener was created, so release the binder link
                if (binderDeathListener != null) {
                    client.releaseBinder(iBinder, binderDeathListener);
                }
                // The remote exception becomes the task's error, so callers see it through the
                // returned task rather than as a throw.
                taskCompletionSource.setError(e);
                return taskCompletionSource.getTask();
            }
        }
        return taskCompletionSource.getTask();
    }
}
