/*
 * Builds one connection_start event for a connection attempt, tracks it and returns it when run as
 * a Callable. On success it takes the first connection from the session's strategies, and when an
 * exception is given it uses the secondary strategies. It then fills the event from the attempt
 * id, the extras bundle, the network probe and the error converter, and sends it to the tracker.
 */
package app.vpn;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Callable;

public final class ConnectionStartTask implements Callable {
    public final unified.vpn.sdk.ConnectionEventTracker tracker;
    public final Exception exception;
    public final SessionInfo serverInfo;
    public final ConnectionAttemptId attemptId;
    public final Bundle extras;
    public final String tag;

    public ConnectionStartTask(unified.vpn.sdk.ConnectionEventTracker tracker, Exception exception, SessionInfo serverInfo, ConnectionAttemptId attemptId, Bundle extras, String tag) {
        this.tracker = tracker;
        this.exception = exception;
        this.serverInfo = serverInfo;
        this.attemptId = attemptId;
        this.extras = extras;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        unified.vpn.sdk.ConnectionEventTracker service1 = this.tracker;
        Exception exception1 = this.exception;
        SessionInfo serverInfo2 = this.serverInfo;
        ConnectionAttemptId connectionAttemptId = this.attemptId;
        Bundle extras = this.extras;
        String tag = this.tag;
        List<ConnectionInfo> connections;
        ConnectionInfo status;
        ConnectionStartEvent event;
        int networkType;
        long attemptTime;
        service1.logger.debug(null, "Tracking connection start with exception %s", exception1);
        // A null exception means the attempt succeeded, so the primary strategy list supplies the
        // server address; otherwise the secondary list does.
        if (exception1 == null) {
            connections = serverInfo2.strategies;
        } else {
            connections = serverInfo2.secondaryStrategies;
        }
        // An empty list leaves status null, which later yields an empty server IP instead of
        // failing on get(0).
        if (!connections.isEmpty()) {
            status = connections.get(0);
        } else {
            status = null;
        }
        networkType = service1.networkProbe.getNetworkType();
        // Elapsed time since the attempt began: an attempt stamped at 1000 and run at 3500 ms
        // gives a duration of 2500.
        attemptTime = (System.currentTimeMillis() - connectionAttemptId.time);
        event = new ConnectionStartEvent();
        event.duration = attemptTime;
        // Missing extras fall back to 0 for sd_in_tunnel and to null for sd_tag.
        int inTunnelSd = extras.getInt("sd_in_tunnel", 0);
        String sdTag = extras.getString("sd_tag", null);
        service1.logger.debug(null, "%s = %s", "sd_tag", sdTag);
        // The converter receives the exception even when it is null, and its message, details and
        // code fill the matching event fields.
        EventError error = service1.errorConverter.toEventError(exception1);
        event.error = error.message;
        event.errorDetails = error.details;
        event.errorCode = error.code;
        event.carrierId = connectionAttemptId.id;
        event.connectStartTime = connectionAttemptId.time;
        event.withExtras(extras);
        event.ipv6Only = service1.networkProbe.isIpv6Only();
        event.networkType = networkType;
        event.protocol = serverInfo2.protocol;
        event.reason = tag;
        event.sdInTunnel = inTunnelSd;
        event.sdTag = sdTag;
        // A null status, from an empty strategy list, is reported as an empty server IP.
        if (status == null){
            event.serverIp = "";
        } else {
            event.serverIp = status.getFirstIp();
        }
        event.sessionId = serverInfo2.sessionId;
        event.timestamp = serverInfo2.timestamp;
        service1.tracker.track(event);
        return event;
    }
}
