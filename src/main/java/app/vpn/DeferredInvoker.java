package app.vpn;

public final class DeferredInvoker implements Runnable {
    public final int mode;
    public final o3.b_2 target;

    public DeferredInvoker(o3.b_2 target, int n) {
        this.mode = n;
        this.target = target;
    }

    @Override
    public final void run() {
        o3.b_2 invoker;
        switch (this.mode) {
            // Every mode has the same effect, calling j() on the target.
            default: {
                invoker = this.target;
                invoker.j();
                return;
            }
        }
    }
}
