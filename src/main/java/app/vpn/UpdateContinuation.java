/*
 * A bolts step that does not check the earlier task's result, fault or cancel and returns the
 * handler's task for the update, so the chain goes on only once that apply ends.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.RemoteUpdate;
import unified.vpn.sdk.RemoteUpdateHandler;

/**
 * Hands the remote update to its handler once the waiting callback answered.
 */
public final class UpdateContinuation implements Continuation<Object, Task<Void>> {
    public final RemoteUpdateHandler handler;
    public final RemoteUpdate update;
    public final int kind;

    public UpdateContinuation(RemoteUpdateHandler handler, RemoteUpdate update, int kind) {
        this.handler = handler;
        this.update = update;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(Task<Object> task) {
        return handler.apply(update);
    }
}
