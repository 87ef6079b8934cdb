/*
 * Bolts continuation that waits for a TrackerClient and then sends the stored action, label,
 * extras and callback through it. The send outcome reaches only the callback, because the
 * continuation itself always yields null.
 */
package app.vpn;

import java.util.Map;

import bolts.Continuation;
import bolts.Task;

public final class ApplyParamsTask implements Continuation<TrackerClient, Object> {

    public final String action;
    public final String label;
    public final Map<String, Object> extras;
    public final ResultCallback callback;

    public ApplyParamsTask(String action, String label, Map<String, Object> extras, ResultCallback callback) {
        this.action = action;
        this.label = label;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final Object then(Task<TrackerClient> task) {
        TrackerClient client = task.getResult();
		client.send(action, label, extras, callback);

        return null;
    }

}
