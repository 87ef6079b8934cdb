/*
 * Given a task whose result is the remote VPN service, sends that service a profile update with
 * name, value and params. The returned task belongs to a TaskCompletionSource, which is handed
 * along with the client connection to the RemoteCompletionCallback given to the remote call.
 */
package app.vpn;

import android.os.Bundle;

import java.util.Objects;

import unified.vpn.sdk.RemoteCompletionCallback;
import unified.vpn.sdk.RemoteServiceClient;
import unified.vpn.sdk.RemoteVpnService;

public final class ProfileUpdateTask implements bolts.Continuation {
    public final ProfileUpdateAction action;
    public final String name;
    public final String value;
    public final Bundle params;

    public ProfileUpdateTask(ProfileUpdateAction action, String name, String value, Bundle params) {
        this.action = action;
        this.name = name;
        this.value = value;
        this.params = params;
    }

    @Override
    public final Object then(bolts.Task task) {
        RemoteServiceClient connection = this.action.client;
        String name = this.name;
        String value = this.value;
        Bundle params = this.params;
        Objects.requireNonNull(connection);
        bolts.TaskCompletionSource source = new bolts.TaskCompletionSource();
        RemoteVpnService service = (RemoteVpnService) task.getResult();
        // A missing service result fails here with NullPointerException, before any remote call is
        // made.
        Objects.requireNonNull(service, "task must have not null result");
        service.updateProfile(name, value, params, new RemoteCompletionCallback(connection, source));
        return source.getTask();
    }
}
