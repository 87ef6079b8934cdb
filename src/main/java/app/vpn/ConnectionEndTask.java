/*
 * When called, builds and submits a connection-end report. It combines a recorded start event, the
 * final traffic counters, an optional error and a label with the tracker's current network probe
 * readings. It then hands the report to the tracker's sink and returns it. The tracker's converter
 * turns the error into a message, details and a code, so how a null error is handled rests with
 * that converter.
 */
package app.vpn;

import java.util.concurrent.Callable;

import unified.vpn.sdk.ConnectionEventTracker;

public final class ConnectionEndTask implements Callable {
    public final ConnectionEventTracker tracker;
    public final ConnectionStartEvent startEvent;
    public final TrafficStats trafficStats;
    public final Exception error;
    public final String label;

    public ConnectionEndTask(ConnectionEventTracker tracker, ConnectionStartEvent connectionStartEvent, TrafficStats trafficStats, Exception error, String label) {
        this.tracker = tracker;
        this.startEvent = connectionStartEvent;
        this.trafficStats = trafficStats;
        this.error = error;
        this.label = label;
    }

    @Override
    public final Object call() {
        ConnectionEventTracker svc = this.tracker;
        ConnectionStartEvent session = this.startEvent;
        TrafficStats stats = this.trafficStats;
        Exception err = this.error;
        String label = this.label;

        svc.logger.debug(null, "Tracking connection end");

        // Elapsed wall time minus the time the start event already counted: started at 1000, now
        // 61000, with 5000 recorded gives 55000 ms.
        long duration = (System.currentTimeMillis() - session.connectStartTime) - session.duration;
        ConnectionStatsReport report = new ConnectionStatsReport();

        // The network type is read here and the network status later, so both reflect the moment
        // the report is built.
        int connectionType = svc.networkProbe.getNetworkType();

        report.bytesRx = stats.bytesRx;
        report.bytesTx = stats.bytesTx;
        report.duration = duration;

        EventError eventError = svc.errorConverter.toEventError(err);
        report.error = eventError.message;
        report.errorDetails = eventError.details;
        report.errorCode = eventError.code;

        report.reason = session.reason;
        report.connectStartTime = session.connectStartTime;
        report.withExtras(session.extras);
        report.networkStatus = svc.networkProbe.getNetworkStatus();
        report.networkType = connectionType;
        report.sessionId = session.sessionId;
        report.label = label;
        report.appVersion = session.appVersion;
        report.carrier = session.carrier;
        report.protocol = session.protocol;
        report.serverIp = session.serverIp;
        report.serverCountry = session.serverCountry;
        report.carrierId = session.carrierId;

        // Tracking happens before the return, so the returned report is the one that was
        // submitted.
        svc.tracker.track(report);
        return report;
    }
}
