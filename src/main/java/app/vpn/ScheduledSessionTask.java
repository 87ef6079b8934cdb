package app.vpn;

import java.util.concurrent.TimeUnit;

import tasks.Continuation;
import tasks.Executor2;
import tasks.Task;

/**
 * Continuation that runs the session work after delayMs milliseconds on the owner's scheduler
 * instead of right away.
 */
public final class ScheduledSessionTask implements Continuation {
    public final unified.vpn.sdk.SessionScheduler service;
    public final Executor2 listener;
    public final String sessionId;
    public final long delayMs;

    public ScheduledSessionTask(unified.vpn.sdk.SessionScheduler service, Executor2 listener, String sessionId, long delayMs) {
        this.service = service;
        this.listener = listener;
        this.sessionId = sessionId;
        this.delayMs = delayMs;
    }

    @Override
    public final Object then(Task task) {
        unified.vpn.sdk.SessionScheduler owner = this.service;
        Executor2 taskExecutor = this.listener;
        String sessionId = this.sessionId;
        // The finished task is handed to the runnable, so the delayed work sees its result; this
        // method always returns null.
        owner.scheduler.schedule(
            new unified.vpn.sdk.ScheduledSessionRunnable(owner, taskExecutor, task, sessionId),
            this.delayMs,
            TimeUnit.MILLISECONDS
        );
        return null;
    }
}
