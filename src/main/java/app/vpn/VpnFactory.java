package app.vpn;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds the transport from the given sessions; it schedules its work on the executor.
 */
public interface VpnFactory {
    VpnTransport create(Context context, SessionHolder sessionHolder, Session session, Session session2, ScheduledExecutorService executor);
}
