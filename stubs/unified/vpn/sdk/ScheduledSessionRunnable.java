package unified.vpn.sdk;

import java.util.concurrent.Executor;

import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the due work of one session, run on the
 * given executor when the scheduler's delay has passed, and only while that session is watched. */
public class ScheduledSessionRunnable implements Runnable {
    private final SessionScheduler owner;
    private final Executor executor;
    private final Task<Object> task;
    private final String sessionId;

    public ScheduledSessionRunnable(SessionScheduler owner, Executor executor, Task<Object> task, String sessionId) {
        this.owner = owner;
        this.executor = executor;
        this.task = task;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        executor.execute(() -> {
            if (sessionId.equals(owner.sessionId)) {
                try {
                    owner.work.then(task);
                } catch (Exception e) {
                    owner.logger.error(e);
                }
            }
        });
    }
}
