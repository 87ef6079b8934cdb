/*
 * Performs the stop step once the current VPN state is known. A cancelled or failed state lookup
 * is passed on as is. Otherwise the watchdog is stopped, the state moves to disconnecting or
 * paused, and the end of the session may be reported before a final continuation produces the
 * result. The start event comes from a separately supplied task, and the connect task's tracker,
 * state holder and logger are shared with the rest of the connection code.
 */
package app.vpn;

import java.util.Objects;

public final class StopVpnTask implements bolts.Continuation {
    public final unified.vpn.sdk.ConnectTask connectTask;
    public final boolean pause;
    public final Exception exception;
    public final bolts.Task startEventTask;
    public final boolean reportEnd;
    public final String reason;

    public StopVpnTask(unified.vpn.sdk.ConnectTask connectTask, boolean pause, Exception exception, bolts.Task startEventTask,
            boolean reportEnd, String reason) {
        this.connectTask = connectTask;
        this.pause = pause;
        this.exception = exception;
        this.startEventTask = startEventTask;
        this.reportEnd = reportEnd;
        this.reason = reason;
    }

    @Override
    public final Object then(bolts.Task task) {
        unified.vpn.sdk.ConnectTask connectTask = this.connectTask;
        boolean pause = this.pause;
        Exception exception = this.exception;
        bolts.Task startEventTask = this.startEventTask;
        boolean reportEnd = this.reportEnd;
        String reason = this.reason;
        connectTask.logger.debug(null, "stop step after getting state");
        bolts.Task result;
        if (task.isCancelled()) {
            result = bolts.Task.cancelled();
        } else if (task.isFaulted()) {
            result = bolts.Task.forError(task.getError());
        } else {
            VpnState state = (VpnState) task.getResult();
            Objects.requireNonNull(state, (String) null);
            connectTask.tracker.watchdog.stop();
            if (!pause) {
                connectTask.changeState(VpnState.DISCONNECTING, true);
            } else {
                VpnStateHolder stateHolder = connectTask.stateHolder;
                VpnState paused = VpnState.PAUSED;
                // Pausing writes the holder's field directly under its lock instead of going
                // through changeState.
                synchronized (stateHolder) {
                    stateHolder.state = paused;
                }
            }

            connectTask.logger.debug(null, "Stop vpn called in service on state %s exception %s", state, exception);
            // May be null, in which case no end event is reported.
            ConnectionStartEvent startEvent = (ConnectionStartEvent) startEventTask.getResult();
            connectTask.logger.debug(null, "stopVpnBaseOnCurrentState(%s, %s, %s)", state, reason, connectTask.connectionReason);
            // While still waiting for permissions, no end event is reported; only the permission
            // stop step runs.
            if (VpnState.CONNECTING_PERMISSIONS.equals(state)) {
                result = bolts.Task.forResult(null).continueWith(new PermissionStopContinuation(connectTask, pause),
                        (bolts.CancellationToken) null);
            } else {
                unified.vpn.sdk.SessionTracker tracker = connectTask.tracker;
                bolts.Task endTask;
                if (reportEnd) {
                    if (startEvent != null) {
                        unified.vpn.sdk.ConnectionEventTracker reporter = tracker.reporter;
                        Objects.requireNonNull(reporter, (String) null);
                        TrafficStats stats = tracker.trafficMonitor.trafficStats;
                        // The end event is built on the reporter's executor, and the reporter
                        // continuation runs only if that step succeeds.
                        endTask = bolts.Task.call(new ConnectionEndTask(reporter, startEvent, stats, exception, reason), reporter.executor)
                                .onSuccessTask(new ReporterContinuation(reporter, exception, 1), reporter.executor, null);
                    } else {
                        endTask = bolts.Task.forResult(null);
                    }
                } else {
                    // When reporting is off, the end step is a faulted task; continueWithTask
                    // still runs BooleanResultTask, which receives that failure.
                    endTask = bolts.Task.forError(new RuntimeException());
                }
                result = endTask.continueWithTask(new BooleanResultTask(connectTask, pause), (bolts.CancellationToken) null);
            }
        }

        return result;
    }
}
