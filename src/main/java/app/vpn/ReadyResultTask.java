/*
 * Shared continuation that tells the RemoteVpnService in a completed task's result that it is
 * ready.
 */
package app.vpn;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;

public final class  ReadyResultTask implements Continuation {
    public static final ReadyResultTask INSTANCE = new ReadyResultTask();

    @Override
    public final Object then(Task task) {
        // A null result throws NullPointerException with this message instead of notifying.
        Object result = Objects.requireNonNull(task.getResult(), "task must have not null result");
        ((unified.vpn.sdk.RemoteVpnService) result).notifyReady();
        return null;
    }
}
