package app.callbacks;

import unified.vpn.sdk.ConnectionWatcher;

/** Run when a start's token is cancelled; kind 2 drops the watcher's pending check. */
public final class CancelAction implements Runnable {
    public final Object target;
    public final int kind;

    public CancelAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Clears the watcher's timer; kind is not read here.
     */
    @Override
    public void run() {
        ((ConnectionWatcher) target).timer.set(0);
    }
}
