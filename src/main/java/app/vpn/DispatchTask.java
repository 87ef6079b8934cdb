/*
 * A single continuation class serves several bolts chains. The kind set at construction picks the
 * action, and first and second hold that action's inputs, cast per kind. Kind 0 calls the remote
 * service and returns a task completed later. Kind 1 builds OpenVPN credentials on the source's
 * executor. Kind 2 wraps a session in a BypassRouter, and kind 3 requests VPN permission. The
 * Bundle constructor sets kind 4, which delivers an event to the session API.
 */
package app.vpn;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.DeviceInfo;
import unified.vpn.sdk.OpenVpnCredentialsSource;
import unified.vpn.sdk.ClientVpn;
import unified.vpn.sdk.RemoteServiceClient;
import unified.vpn.sdk.StartVPNServiceShadowActivity;

public final class DispatchTask implements bolts.Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The key goes to second and the bundle to first, matching the casts in the default branch.
     */
    public DispatchTask(String key, Bundle data) {
        this.kind = 4;
        this.second = key;
        this.first = data;
    }

    @Override
    public final Object then(bolts.Task task) {
        // Only kind 2 reads this flag, and only clears it when the device allows bypass for
        // persistent requests alone.
        boolean allowed = true;
        switch (this.kind) {
            case 0:
                ClientVpn client = (ClientVpn) this.first;
                String reason = (String) this.second;
                NetworkManagerBridge binding = client.bridge;
                Objects.requireNonNull(binding);
                tasks.TaskSource holder = new tasks.TaskSource(0);
                RemoteServiceClient connection = binding.controller;
                Objects.requireNonNull(connection);
                // The returned task comes from holder. holder is handed to the ResultTask
                // continuation, which runs on the callback executor after the remote call.
                connection.getService().onSuccessTask(new RemoteResultHandler(connection, reason, 1), connection.serviceExecutor, null).continueWith(new ResultTask(holder, 0), connection.callbackExecutor, null);
                return holder.getTask();
            case 1:
                OpenVpnCredentialsSource openVpnCredentialsSource = (OpenVpnCredentialsSource) this.first;
                CredentialsRequest request = (CredentialsRequest) this.second;
                Objects.requireNonNull(openVpnCredentialsSource);
                // A faulted credentials task passes its error on unchanged. Otherwise
                // ConfigBuilderTask kind 1 runs on the source's executor, so its getResult never
                // sees a fault.
                return task.isFaulted() ? bolts.Task.forError(task.getError()) : bolts.Task.call(new ConfigBuilderTask(openVpnCredentialsSource, task, request, 1), openVpnCredentialsSource.executor);
            case 2:
                ServerRequest serverRequest = (ServerRequest) this.first;
                DeviceInfo deviceInfo = (DeviceInfo) this.second;
                Objects.requireNonNull(serverRequest);
                Session session = (Session) task.getResult();
                // With both session and device info present, a router is returned, allowed unless
                // the device limits bypass to persistent requests and this one is not persistent.
                // With a session but no device info, an allowed router is returned only for a
                // persistent request. With no session the result is null.
                if (session == null || deviceInfo == null) {
                    if (!serverRequest.persistent || session == null) {
                        return null;
                    }
                } else {
                    if (deviceInfo.isBypassPersistentOnly() && !serverRequest.persistent) {
                        allowed = false;
                    }
                    return new BypassRouter(allowed, session, serverRequest.tag);
                }
                return new BypassRouter(allowed, session, serverRequest.tag);
            case 3:
                ConnectTask connectTask = (ConnectTask) this.first;
                bolts.CancellationToken token = (bolts.CancellationToken) this.second;
                Objects.requireNonNull(connectTask);
                VpnState state = (VpnState) task.getResult();
                // The previous task must carry a state; a missing one stops here with
                // NullPointerException.
                Objects.requireNonNull(state, (String) null);
                connectTask.logger.debug(null, "Start vpn from state %s cancelled: %s", state, Boolean.valueOf(task.isCancelled()));
                // The state moves to CONNECTING_PERMISSIONS before the permission request starts.
                // The chain then continues with the task returned by requestPermission.
                connectTask.changeState(VpnState.CONNECTING_PERMISSIONS, false);
                return StartVPNServiceShadowActivity.requestPermission(connectTask.context, token);
            default:
                String key = (String) this.second;
                Bundle bundle = (Bundle) this.first;
                ApiBinding apiBinding = (ApiBinding) task.getResult();
                // A faulted task, a null binding or a binding without an api drops the event
                // silently. In every case this branch yields null.
                if (!task.isFaulted() && apiBinding != null) {
                    VpnSessionApi api = apiBinding.api;
                    if (api != null) {
                        api.notifyEvent(key, bundle);
                    }
                }
                return null;
        }
    }
}
