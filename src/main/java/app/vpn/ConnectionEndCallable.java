/*
 * Builds a connection-end report and passes it to tracking when run as a Callable. The constructor
 * captures four things: an event tracker, a stats report for the finished connection, the
 * exception that ended it, and a list of persisted events. call() copies the stats fields into a
 * new ConnectionEndReport and converts the exception through the tracker's error converter. It
 * reads network type and status from the tracker's network probe and adds event statistics when
 * persisted events exist. It then hands the report to the tracker and returns it.
 */
package app.vpn;

import java.util.List;
import java.util.concurrent.Callable;
import unified.vpn.sdk.ConnectionEventTracker;

public final class ConnectionEndCallable implements Callable {

    public final ConnectionEventTracker eventTracker;
    public final ConnectionStatsReport details;

    public final Exception cause;

    public final List persistedEvents;

    public ConnectionEndCallable(
            final ConnectionEventTracker eventTracker,
            final ConnectionStatsReport details,
            final Exception cause,
            final List persistedEvents) {
        this.eventTracker = eventTracker;
        this.details = details;
        this.cause = cause;
        this.persistedEvents = persistedEvents;
    }

    @Override
    public final Object call() {
        eventTracker.logger.debug(null, "Tracking connection end details");
        final ConnectionEndReport report = new ConnectionEndReport();
        final int networkType = eventTracker.networkProbe.getNetworkType();
        report.sessionId = details.sessionId;
        report.carrierId = details.carrierId;
        report.protocol = details.protocol;
        // The converter turns the cause into one EventError, whose code, message and details fill
        // the report's three error fields.
        final EventError trackedError = eventTracker.errorConverter.toEventError(cause);
        report.errorCode = trackedError.code;
        report.error = trackedError.message;
        report.errorDetails = trackedError.details;
        report.serverIp = details.serverIp;
        report.virtualLocation = details.serverCountry;
        report.setDuration(details.duration);
        report.networkStatus = eventTracker.networkProbe.getNetworkStatus();
        report.networkType = networkType;
        report.reason = details.reason;
        report.notesJson = details.notesJson;
        report.startedAt = details.connectStartTime;
        report.endedAt = details.endedAt;
        report.domain = details.serverIp;
        report.initiator = details.label;
        report.bytesReceived = details.bytesRx;
        report.bytesSent = details.bytesTx;
        // With an empty list the three event fields are left unset, and PersistedEventStats is not
        // called.
        if (!persistedEvents.isEmpty()) {
            report.eventDetails = PersistedEventStats.details(persistedEvents);
            report.eventSummary = PersistedEventStats.summary(persistedEvents);
            report.eventCounts = PersistedEventStats.counts(persistedEvents);
        }
        // The same report object that was tracked is returned, so the caller sees exactly what was
        // sent.
        eventTracker.tracker.track(report);
        return report;
    }
}
