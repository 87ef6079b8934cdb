package app.vpn;

import android.os.Bundle;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.CredentialsContentProvider;

public final class PreloadCredentialsTask implements Continuation {
    public final ConnectTask connectTask;
    public final String virtualLocation;
    public final Bundle params;

    public PreloadCredentialsTask(ConnectTask connectTask, String str, Bundle bundle) {
        this.connectTask = connectTask;
        this.virtualLocation = str;
        this.params = bundle;
    }

    /**
     * Copies the params so the caller's Bundle is not changed, adds the virtual location, and asks
     * the credentials provider to preload. The incoming task is returned as it is.
     */
    @Override
    public final Object then(Task task) {
        ConnectTask connectTask = this.connectTask;
        String str = this.virtualLocation;
        Bundle bundle = this.params;
        CredentialsClient client = connectTask.credentialsClient;
        Objects.requireNonNull(client);
        Bundle bundle2 = new Bundle(bundle);
        bundle2.putString("virtualLocation", str);
        client.context.getContentResolver().call(CredentialsContentProvider.a(client.context), "preload_credentials", (String) null, bundle2);
        return task;
    }
}
