/*
 * A Runnable whose kind chooses its action. Kind 0 unregisters a remote client listener from the
 * service host's listener callbacks; any other kind forwards a Parcelable event to the wrapped
 * callback's delegate. Target and argument are cast per kind, so a mismatch fails with
 * ClassCastException when run.
 */
package app.vpn;

import android.os.Parcelable;

import unified.vpn.sdk.RemoteClientListener;
import unified.vpn.sdk.VpnServiceStub;

public final class ListenerEventRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ListenerEventRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VpnServiceStub registration = (VpnServiceStub) this.target;
                ((ListenerHub) registration.host.listeners).callbacks.unregister((RemoteClientListener) this.argument);
                return;
            default:
                ((ExecutorCallbackWrapper) this.target).delegate.onEvent((Parcelable) this.argument);
                return;
        }
    }
}
