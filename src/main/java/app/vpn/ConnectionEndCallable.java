package app.vpn;

import java.util.List;
import java.util.concurrent.Callable;
import unified.vpn.sdk.ConnectionContext;

/**
 * Builds the end-of-connection report from the stats, the cause and any persisted events, then
 * tracks it.
 */
public final class ConnectionEndCallable implements Callable {

    public final ConnectionContext connection;
    public final ConnectionStatsReport details;

    public final Exception cause;

    public final List persistedEvents;

    public ConnectionEndCallable(
            final ConnectionContext connection,
            final ConnectionStatsReport details,
            final Exception cause,
            final List persistedEvents) {
        this.connection = connection;
        this.details = details;
        this.cause = cause;
        this.persistedEvents = persistedEvents;
    }

    @Override
    public final Object call() {
        connection.logger.debug(null, "Tracking connection end details");
        final ConnectionEndReport report = new ConnectionEndReport();
        // The network type is read first, and the network status later, after the other fields are
        // filled.
        final int networkType = connection.networkMonitor.getNetworkType();
        report.sessionId = details.sessionId;
        report.connectionAttemptId = details.connectionAttemptId;
        report.vpnProtocol = details.vpnProtocol;
        // The cause goes through the error mapper to give the code, message and type.
        final TrackedError trackedError = connection.errorMapper.map(cause);
        report.errorCode = trackedError.code;
        report.errorMessage = trackedError.message;
        report.errorType = trackedError.type;
        report.serverIp = details.serverIp;
        report.virtualLocation = details.virtualLocation;
        report.setDuration(details.duration);
        report.networkStatus = connection.networkMonitor.getStatus();
        report.networkType = networkType;
        report.reason = details.reason;
        report.notes = details.notes;
        report.startedAt = details.startedAt;
        report.endedAt = details.endedAt;
        report.domain = details.domain;
        report.initiator = details.initiator;
        report.bytesReceived = details.bytesReceived;
        report.bytesSent = details.bytesSent;
        // Event fields stay unset when there are no persisted events; a null list throws here.
        if (!persistedEvents.isEmpty()) {
            report.eventDetails = PersistedEventStats.details(persistedEvents);
            report.eventSummary = PersistedEventStats.summary(persistedEvents);
            report.eventCounts = PersistedEventStats.counts(persistedEvents);
        }
        // The report is tracked before it is returned, so the caller gets the object that was
        // already sent.
        connection.tracker.track(report);
        return report;
    }
}
