package unified.vpn.sdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import bolts.Continuation;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the session watchdog. Work is scheduled
 * for one session id (ScheduledSessionTask); when it is due it runs only if that session is still
 * the watched one, so a stop (stop()) or a newer session drops it. */
public class SessionScheduler {
    public final app.vpn.TaggedLogger logger = new app.vpn.TaggedLogger("SessionWatchdog");
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /** The work due for a session, given the task it waited for. */
    public final Continuation<Object, Object> work;
    /** The watched session; null after a stop. */
    public volatile String sessionId;

    public SessionScheduler(Continuation<Object, Object> work) {
        this.work = work;
    }

    public void stop() {
        sessionId = null;
    }
}
