package app.vpn;

public final class DeferredInvoker implements Runnable {
    public final int mode;
    public final bolts.TaskCompletionSource target;

    public DeferredInvoker(bolts.TaskCompletionSource target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        bolts.TaskCompletionSource invoker;
        switch (this.mode) {
            // Every mode has the same effect, cancelling the target unless it has already completed.
            default: {
                invoker = this.target;
                invoker.trySetCancelled();
                return;
            }
        }
    }
}
