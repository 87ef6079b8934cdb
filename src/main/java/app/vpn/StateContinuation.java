package app.vpn;

import bolts.Continuation;
import bolts.Task;

import unified.vpn.sdk.UnifiedCore;

/**
 * Ends a refresh started by a state listener: a failed refresh is logged.
 */
public final class StateContinuation implements Continuation<Object, Object> {
    public final Object source;
    public final int kind;

    public StateContinuation(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.isFaulted()) {
            UnifiedCore.LOGGER.error(task.getError());
        }
        // Returns null either way, so a failed refresh is only logged and does not fail the chain.
        return null;
    }
}
