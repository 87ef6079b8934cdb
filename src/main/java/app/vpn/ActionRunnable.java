package app.vpn;

import bolts.Task;
import java.util.Objects;

import unified.vpn.sdk.VpnTunnelSession;
import unified.vpn.sdk.AlwaysOnComponent;

/**
 * Dispatches on kind: 0 treats target as the always-on component (AlwaysOnComponent), any other value as a VpnCallback. The
 * constructor does not check that target matches kind.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AlwaysOnComponent controller = (AlwaysOnComponent) this.target;
                VpnTunnelSession worker = controller.worker;
                Objects.requireNonNull(worker);
                // Runs the worker's callable as a task, then hands the outcome to a continuation
                // bound to the controller.
                Task.call(new ExtraConfigCallable(worker, 2)).onSuccess(new TaskContinuation(controller, 3));
                return;
            default:
                ((VpnCallback) this.target).onComplete();
                return;
        }
    }
}
