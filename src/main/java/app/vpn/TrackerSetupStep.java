package app.vpn;

import java.util.Map;

import bolts.Continuation;
import bolts.Task;

/**
 * Hands the trackers made from the config to the UCR tracker service; a failed setup leaves it
 * without trackers.
 */
public final class TrackerSetupStep implements Continuation<Map<String, TrackerEntry>, Void> {
    public final UcrTrackerService service;
    public final int kind;

    public TrackerSetupStep(UcrTrackerService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Void then(Task<Map<String, TrackerEntry>> task) {
        // A fault is logged and swallowed, so the chain after this step still succeeds.
        if (task.isFaulted()) {
            UcrTrackerService.log.error(task.getError(), "Tracker setup failed");
        } else {
            // putAll adds to the existing trackers and replaces an entry with the same name. A
            // null result map throws here.
            service.trackers.putAll(task.getResult());
        }
        return null;
    }
}
