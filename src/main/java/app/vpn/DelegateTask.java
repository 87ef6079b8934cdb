/*
 * A Runnable that registers the ready listener with the dispatcher's delegate only when an
 * executor runs it, so the call happens on that executor's thread.
 */
package app.vpn;

/**
 * Hands the ready listener to the dispatcher's delegate (kind 3: register).
 */
public final class DelegateTask implements Runnable {
    public final ExecutorCallbackDispatcher dispatcher;
    public final ReadyListener readyListener;
    public final int kind;

    public DelegateTask(ExecutorCallbackDispatcher dispatcher, ReadyListener readyListener, int kind) {
        this.dispatcher = dispatcher;
        this.readyListener = readyListener;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.delegate.register(readyListener);
    }
}
