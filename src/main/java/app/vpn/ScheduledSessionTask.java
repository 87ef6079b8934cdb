/*
 * Continuation that runs once the prior task completes and schedules a ScheduledSessionRunnable on
 * the owner's scheduler after the stored delay in milliseconds. The completed task, the executor
 * and the session id are handed to that runnable.
 */
package app.vpn;

import java.util.concurrent.TimeUnit;

import bolts.Continuation;
import java.util.concurrent.Executor;
import bolts.Task;

public final class ScheduledSessionTask implements Continuation {
    public final unified.vpn.sdk.SessionScheduler scheduler;
    public final Executor executor;
    public final String sessionId;
    public final long delayMs;

    public ScheduledSessionTask(unified.vpn.sdk.SessionScheduler scheduler, Executor executor, String sessionId, long delayMs) {
        this.scheduler = scheduler;
        this.executor = executor;
        this.sessionId = sessionId;
        this.delayMs = delayMs;
    }

    @Override
    public final Object then(Task task) {
        unified.vpn.sdk.SessionScheduler owner = this.scheduler;
        Executor taskExecutor = this.executor;
        String sessionId = this.sessionId;
        // This only schedules the work: the continuation returns null at once without waiting, so
        // a follow-on task completes before the delayed runnable executes.
        owner.scheduler.schedule(
            new unified.vpn.sdk.ScheduledSessionRunnable(owner, taskExecutor, task, sessionId),
            this.delayMs,
            TimeUnit.MILLISECONDS
        );
        return null;
    }
}
