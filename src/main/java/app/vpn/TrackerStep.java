package app.vpn;

import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.ConnectionEventTracker;

/** Tells the start's tracker how the start ended (also after a fault or cancel); passes the task on. */
public final class TrackerStep implements Continuation {
    public final ConnectTask service;
    public final ConnectionEventTracker tracker;
    public final int kind;

    public TrackerStep(ConnectTask service, ConnectionEventTracker tracker, int kind) {
        this.service = service;
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        // getError is null when the task did not fail, so the log then shows "error: null".
        tracker.logger.debug(null, "Start ended cancelled: %s error: %s", task.isCancelled(), task.getError());
        // Returning the task itself keeps its result, fault or cancel unchanged for the next step.
        return task;
    }
}
