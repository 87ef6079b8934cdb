package app.vpn;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.DeviceInfo;
import unified.vpn.sdk.OpenVpnCredentialsSource;
import unified.vpn.sdk.RemoteClient;
import unified.vpn.sdk.RemoteConnection;
import unified.vpn.sdk.StartVPNServiceShadowActivity;
import unified.vpn.sdk.SwitchableCredentialsSource;

/**
 * One continuation type serving five jobs, chosen by kind; first and second hold that job's
 * arguments.
 */
public final class DispatchTask implements bolts.Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 4 delivers an event: second is the event key and first is its Bundle, which is the
     * reverse of the order the arguments are passed in.
     */
    public DispatchTask(String key, Bundle data) {
        this.kind = 4;
        this.second = key;
        this.first = data;
    }

    @Override
    public final Object then(bolts.Task task) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                RemoteClient client = (RemoteClient) this.first;
                String str = (String) this.second;
                ServiceBinding binding = client.binding;
                Objects.requireNonNull(binding);
                ResultHolder holder = new ResultHolder();
                RemoteConnection connection = binding.connection;
                Objects.requireNonNull(connection);
                connection.serviceTask().p(new RemoteResultHandler(connection, str, 1), connection.workExecutor, null).e(new ResultForwarder(holder, 0), connection.callbackExecutor, null);
                return holder.getTask();
            case 1:
                OpenVpnCredentialsSource openVpnCredentialsSource = (OpenVpnCredentialsSource) this.first;
                CredentialsRequest request = (CredentialsRequest) this.second;
                Objects.requireNonNull(openVpnCredentialsSource);
                // A faulted task passes its error on unchanged; otherwise the config is built on
                // the source's own executor.
                return task.n() ? bolts.Task.h(task.j()) : bolts.Task.a(new ConfigBuilderTask(openVpnCredentialsSource, task, request, 1), openVpnCredentialsSource.executor);
            case 2:
                ServerRequest serverRequest = (ServerRequest) this.first;
                DeviceInfo deviceInfo = (DeviceInfo) this.second;
                Objects.requireNonNull(serverRequest);
                Session session = (Session) task.k();
                // With no device info, a router is created only for persistent requests that have
                // a session, and it always gets true. With both present, false is passed only when
                // the device is enabled and the request is not persistent.
                if (session == null || deviceInfo == null) {
                    if (!serverRequest.persistent || session == null) {
                        return null;
                    }
                } else {
                    if (deviceInfo.isEnabled() && !serverRequest.persistent) {
                        z = false;
                    }
                    return new BypassRouter(z, session, serverRequest.tag);
                }
                return new BypassRouter(z, session, serverRequest.tag);
            case 3:
                ConnectTask connectTask = (ConnectTask) this.first;
                bolts.CancellationToken token = (bolts.CancellationToken) this.second;
                Objects.requireNonNull(connectTask);
                VpnState vfVar = (VpnState) task.k();
                Objects.requireNonNull(vfVar, (String) null);
                connectTask.logger.debug(null, "Start vpn from state %s cancelled: %s", vfVar, Boolean.valueOf(task.l()));
                connectTask.updateState(VpnState.CONNECTING_PERMISSIONS, false);
                return StartVPNServiceShadowActivity.requestPermission((Context) connectTask.contextProvider.value, token);
            default:
                String str2 = (String) this.second;
                Bundle bundle = (Bundle) this.first;
                TaggedLogger taggedLogger = SwitchableCredentialsSource.LOG;
                // Events are dropped without notice when the task faulted or there is no API
                // binding.
                ApiBinding apiBinding = (ApiBinding) task.k();
                if (!task.n() && apiBinding != null) {
                    EventApi api = apiBinding.api;
                    if (api != null) {
                        api.notifyEvent(str2, bundle);
                    }
                }
                return null;
        }
    }
}
