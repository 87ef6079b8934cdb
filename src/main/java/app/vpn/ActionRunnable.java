package app.vpn;

import bolts.Task;
import java.util.Objects;

import unified.vpn.sdk.SourceController;
import unified.vpn.sdk.SourceWorker;

/**
 * Dispatches on kind: 0 treats target as a SourceController, any other value as a VpnCallback. The
 * constructor does not check that target matches kind.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SourceController controller = (SourceController) this.target;
                SourceWorker worker = controller.worker;
                Objects.requireNonNull(worker);
                // Runs the worker's callable as a task, then hands the outcome to a continuation
                // bound to the controller.
                Task.call(new ActionCallable(worker, 1)).onSuccess(new TaskContinuation(controller, 3));
                return;
            default:
                ((VpnCallback) this.target).onComplete();
                return;
        }
    }
}
