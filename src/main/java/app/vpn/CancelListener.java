package app.vpn;

/**
 * Cancels a pending completion when its token is cancelled.
 */
public final class CancelListener implements Runnable {
    public final bolts.TaskCompletionSource<?> completion;
    public final int kind;

    public CancelListener(bolts.TaskCompletionSource<?> completion, int kind) {
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public void run() {
        completion.trySetCancelled();
    }
}
