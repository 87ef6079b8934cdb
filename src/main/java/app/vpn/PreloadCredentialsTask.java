/*
 * Asks the credentials content provider to preload credentials for a virtual location before the
 * chain goes on. It copies the given params into a new bundle so the caller's bundle is untouched,
 * and adds the location under virtualLocation. It then calls the provider's preload_credentials
 * method synchronously and returns the incoming task itself.
 */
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

    public PreloadCredentialsTask(ConnectTask connectTask, String virtualLocation, Bundle params) {
        this.connectTask = connectTask;
        this.virtualLocation = virtualLocation;
        this.params = params;
    }

    @Override
    public final Object then(Task task) {
        ConnectTask connectTask = this.connectTask;
        String virtualLocation = this.virtualLocation;
        Bundle params = this.params;
        CredentialsClient client = connectTask.credentialsClient;
        Objects.requireNonNull(client);
        Bundle extras = new Bundle(params);
        extras.putString("virtualLocation", virtualLocation);
        client.context.getContentResolver().call(CredentialsContentProvider.getUri(client.context), "preload_credentials", (String) null, extras);
        return task;
    }
}
