/*
 * Builds and records a DetailedConnectionStartEvent for one connection attempt. call summarises
 * the network probe details when there are any, and merges the two SessionInfo values into a JSON
 * details string. It converts the exception into message, details and code through the client's
 * errorConverter. It then copies the attempt id, the extras and the session fields, hands the
 * event to client.tracker and returns it.
 */
package app.vpn;

import android.os.Bundle;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;

public final class TrackingTask implements Callable {

    public final unified.vpn.sdk.ConnectionEventTracker client;
    public final java.lang.Exception error;
    public final List details;
    public final SessionInfo serverInfo;
    public final SessionInfo otherServerInfo;
    public final ConnectionStartEvent session;
    public final ConnectionAttemptId attemptId;
    public final Bundle extras;

    public TrackingTask(unified.vpn.sdk.ConnectionEventTracker client, Exception error, List details, SessionInfo serverInfo, SessionInfo otherServerInfo, ConnectionStartEvent session, ConnectionAttemptId attemptId, Bundle extras) {
        this.client = client;
        this.error = error;
        this.details = details;
        this.serverInfo = serverInfo;
        this.otherServerInfo = otherServerInfo;
        this.session = session;
        this.attemptId = attemptId;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        client.logger.debug(null, "Tracking connection start details with exception %s", error);
        DetailedConnectionStartEvent detailedMeasurement = new DetailedConnectionStartEvent();
        // With an empty details list, the three probe fields keep their defaults instead of being
        // computed from nothing.
        if (!details.isEmpty()) {
            detailedMeasurement.networkAvailability = NetworkProbeStats.availability(details);
            detailedMeasurement.networkQuality = NetworkProbeStats.quality(details);
            detailedMeasurement.notesJson = NetworkProbeStats.notes(details);
        }
        // Throws NullPointerException when otherServerInfo is null. No event is tracked in that
        // case.
        Objects.requireNonNull(otherServerInfo, (String) null);
        // The merged session info is serialized to a JSON array and stored as text in the details
        // field below.
        JSONArray array = serverInfo.merge(otherServerInfo).toJson();
        detailedMeasurement.totalDuration = session.duration;
        detailedMeasurement.details = array.toString();
        EventError trackedError = client.errorConverter.toEventError(error);
        detailedMeasurement.error = trackedError.message;
        detailedMeasurement.errorDetails = trackedError.details;
        detailedMeasurement.errorCode = trackedError.code;
        // carrierId comes from the attempt id and connectStartTime from the attempt time, not from
        // the session.
        detailedMeasurement.carrierId = attemptId.id;
        detailedMeasurement.connectStartTime = attemptId.time;
        // withExtras runs before the session fields are copied, so if it sets any of the fields
        // assigned below, the session values win.
        detailedMeasurement.withExtras(extras);
        detailedMeasurement.ipv6Only = session.ipv6Only;
        detailedMeasurement.networkType = session.networkType;
        detailedMeasurement.protocol = session.protocol;
        String reason = session.reason;
        // A null reason throws NullPointerException here, after the event is partly filled but
        // before it is tracked.
        Objects.requireNonNull(reason, (String) null);
        detailedMeasurement.reason = reason;
        detailedMeasurement.sdInTunnel = session.sdInTunnel;
        detailedMeasurement.sdTag = session.sdTag;
        detailedMeasurement.serverIp = session.serverIp;
        detailedMeasurement.serverPort = session.serverPort;
        detailedMeasurement.sessionId = session.sessionId;
        detailedMeasurement.hydraVersion = session.hydraVersion;
        // Tracking happens only after every step above has succeeded; the same event is also
        // returned as the Callable's result.
        client.tracker.track(detailedMeasurement);
        return detailedMeasurement;
    }
}
