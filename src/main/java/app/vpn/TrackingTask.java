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
    public final ServerInfo2 encoder;
    public final ServerInfo2 otherEncoder;
    public final ConnectionStartEvent session;
    public final ConnectionAttemptId status;
    public final Bundle extras;

    public TrackingTask(unified.vpn.sdk.ConnectionEventTracker reporter, Exception exc, List list, ServerInfo2 camoEncoderBridge, ServerInfo2 otherEncoderBridge, ConnectionStartEvent connectionStartEvent, ConnectionAttemptId connectionAttemptId, Bundle bundle) {
        this.client = reporter;
        this.error = exc;
        this.details = list;
        this.encoder = camoEncoderBridge;
        this.otherEncoder = otherEncoderBridge;
        this.session = connectionStartEvent;
        this.status = connectionAttemptId;
        this.extras = bundle;
    }

    /**
     * Builds a detailed connection-start event from probe results, the merged server info and the
     * session, then sends it to the tracker.
     */
    @Override
    public final Object call() {
        unified.vpn.sdk.ConnectionEventTracker client = this.client;
        java.lang.Exception error = this.error;
        List details = this.details;
        ServerInfo2 encoder = this.encoder;
        ServerInfo2 otherEncoder = this.otherEncoder;
        ConnectionStartEvent session = this.session;
        ConnectionAttemptId status = this.status;
        Bundle extras = this.extras;

        client.logger.debug(null, "Tracking connection start details with exception %s", error);
        DetailedConnectionStartEvent detailedMeasurement = new DetailedConnectionStartEvent();
        // With an empty probe list, the availability, quality and notes fields keep their
        // defaults.
        if (!details.isEmpty()) {
            detailedMeasurement.networkAvailability = NetworkProbeStats.availability(details);
            detailedMeasurement.networkQuality = NetworkProbeStats.quality(details);
            detailedMeasurement.notesJson = NetworkProbeStats.notes(details);
        }
        // Throws NullPointerException when otherEncoder is null. No event is tracked in that case.
        Objects.requireNonNull(otherEncoder, (String) null);
        JSONArray array = encoder.merge(otherEncoder).toJson();
        detailedMeasurement.totalDuration = session.duration;
        detailedMeasurement.details = array.toString();
        // The error, which may be null, goes through the reporter's parser. The resulting message,
        // details and code are copied onto the event.
        EventError trackedError = client.errorConverter.toEventError(error);
        detailedMeasurement.error = trackedError.message;
        detailedMeasurement.errorDetails = trackedError.details;
        detailedMeasurement.errorCode = trackedError.code;
        detailedMeasurement.carrierId = status.id;
        detailedMeasurement.connectStartTime = status.time;
        detailedMeasurement.withExtras(extras);
        detailedMeasurement.ipv6Only = session.ipv6Only;
        detailedMeasurement.networkType = session.networkType;
        detailedMeasurement.protocol = session.protocol;
        String reason = session.reason;
        // A null session reason throws here, so the event is never tracked.
        Objects.requireNonNull(reason, (String) null);
        detailedMeasurement.reason = reason;
        detailedMeasurement.sdInTunnel = session.sdInTunnel;
        detailedMeasurement.sdTag = session.sdTag;
        detailedMeasurement.serverIp = session.serverIp;
        detailedMeasurement.serverPort = session.serverPort;
        detailedMeasurement.sessionId = session.sessionId;
        detailedMeasurement.hydraVersion = session.hydraVersion;
        client.tracker.track(detailedMeasurement);
        return detailedMeasurement;
    }
}
