package unified.vpn.sdk;

import android.os.IBinder;

import bolts.TaskCompletionSource;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the remote callback of a stop; it
 * completes the client's task the same way a start's callback does. */
public class StopVpnCallback extends StartResultCallback {

    public StopVpnCallback(RemoteServiceClient owner, IBinder binder, IBinder.DeathRecipient recipient, TaskCompletionSource source) {
        super(owner, binder, recipient, source);
    }
}
