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

    public ProfileUpdateTask(ProfileUpdateAction connectAction2, String str, String str2, Bundle bundle) {
        this.action = connectAction2;
        this.name = str;
        this.value = str2;
        this.params = bundle;
    }

    /**
     * Runs once the service task has completed. It forwards the profile update to the remote
     * service and returns a task that the completion callback finishes.
     */
    @Override
    public final Object then(bolts.Task task) {
        RemoteServiceClient connection = this.action.client;
        String str = this.name;
        String str2 = this.value;
        Bundle bundle = this.params;
        Objects.requireNonNull(connection);
        bolts.TaskCompletionSource b = new bolts.TaskCompletionSource();
        RemoteVpnService service = (RemoteVpnService) task.getResult();
        // A service task that completed with no result is treated as a hard error, not skipped.
        Objects.requireNonNull(service, "task must have not null result");
        service.updateProfile(str, str2, bundle, new RemoteCompletionCallback(connection, b));
        return b.getTask();
    }
}
