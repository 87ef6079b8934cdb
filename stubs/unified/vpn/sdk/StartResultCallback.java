package unified.vpn.sdk;

import android.os.IBinder;

import app.vpn.CompletionCallback;
import app.vpn.ProfileParcel;
import app.vpn.VpnResult;
import bolts.TaskCompletionSource;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the remote callback of a start: completes the client's task and drops the death link. */
public class StartResultCallback implements CompletionCallback, RemoteResultListener {
    private final RemoteServiceClient owner;
    private final IBinder binder;
    private final IBinder.DeathRecipient recipient;
    private final TaskCompletionSource source;

    public StartResultCallback(RemoteServiceClient owner, IBinder binder, IBinder.DeathRecipient recipient, TaskCompletionSource source) {
        this.owner = owner;
        this.binder = binder;
        this.recipient = recipient;
        this.source = source;
    }

    @Override
    public void onStatus(VpnResult error) {
        owner.releaseBinder(binder, recipient);
        source.trySetError(error);
    }

    @Override
    public void onDone() {
        owner.releaseBinder(binder, recipient);
        source.trySetResult(null);
    }

    @Override
    public void onComplete() {
        onDone();
    }

    @Override
    public void onFailure(ProfileParcel result) {
        onStatus(result.payload);
    }
}
