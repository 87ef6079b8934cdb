package app.vpn;

public final class DeferredInvoker implements Runnable {
    public final int mode;
    public final bolts.TaskCompletionSource target;

    public DeferredInvoker(bolts.TaskCompletionSource target, int n) {
        this.mode = n;
        this.target = target;
    }

    @Override
    public final void run() {
        bolts.TaskCompletionSource invoker;
        switch (this.mode) {
            // Every mode has the same effect, calling j() on the target.
            default: {
                invoker = this.target;
                invoker.setCancelled();
                return;
            }
        }
    }
}
