package app.vpn;

import android.os.Parcelable;

import unified.vpn.sdk.ListenerRegistration;
import unified.vpn.sdk.RemoteListener;

public final class CallbackRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Kind 0 unregisters the argument listener from its owner's host. Any other kind forwards the
     * argument to the wrapped delegate as an event.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ListenerRegistration registration = (ListenerRegistration) this.target;
                ((ListenerHost) registration.owner.host).listeners.unregister((RemoteListener) this.argument);
                return;
            default:
                ((ExecutorCallbackWrapper) this.target).delegate.onEvent((Parcelable) this.argument);
                return;
        }
    }
}
