package unified.vpn.sdk;

import app.vpn.ProfileParcel;
import bolts.TaskCompletionSource;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client's remote callback of a service call (a profile update): completes the client's task with the end or the error. */
public class RemoteCompletionCallback implements RemoteResultListener {
    private final TaskCompletionSource source;

    public RemoteCompletionCallback(RemoteServiceClient owner, TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public void onFailure(ProfileParcel result) {
        source.trySetError(result.payload);
    }

    @Override
    public void onComplete() {
        source.trySetResult(null);
    }
}
