/*
 * Runs one deferred call on target, picked by action: 0 calls onDone on a CompletionCallback, and
 * any other value cancels a bolts TaskCompletionSource.
 */
package app.vpn;

public final class DelegatingRunnable implements Runnable {
    /**
     * Must have the type the action expects, or run throws ClassCastException.
     */
    public final Object target;
    public final int action;

    public DelegatingRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // The action code selects which call is made on the target.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((CompletionCallback) this.target).onDone();
                return;
            default:
                ((bolts.TaskCompletionSource) this.target).trySetCancelled();
                return;
        }
    }
}
