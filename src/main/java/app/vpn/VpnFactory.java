package app.vpn;

import android.content.Context;

/**
 * Builds the transport for a service host from the given sessions.
 */
public interface VpnFactory {
    VpnTransport create(Context context, SessionHolder sessionHolder, Session session, Session session2, ServiceHost serviceHost);
}
