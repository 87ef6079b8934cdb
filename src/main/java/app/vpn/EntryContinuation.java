package app.vpn;

import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.StartConfig;

/**
 * Goes on with the start entry once the remote config was loaded (a failed load does not stop
 * the start).
 */
public final class EntryContinuation implements Continuation<Object, StartConfig.Entry> {
    public final StartConfig.Entry entry;
    public final int kind;

    public EntryContinuation(StartConfig.Entry entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public StartConfig.Entry then(Task<Object> task) {
        // The task is never read, so a faulted or cancelled load still yields the same entry.
        return entry;
    }
}
