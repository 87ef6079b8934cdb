package app.vpn;

import java.util.HashMap;
import java.util.Map;

import unified.vpn.sdk.TelemetryTracker;

/**
 * Sends an app event (action, label and extras) through the SDK's telemetry tracker and tells the
 * callback once it is tracked or failed.
 */
public class TrackerClient {
    public final TelemetryTracker tracker;

    public TrackerClient(TelemetryTracker tracker) {
        this.tracker = tracker;
    }

    public void send(String action, String label, Map<String, Object> extras, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Extras are turned into text with String.valueOf, so a null value becomes "null".
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            params.put(extra.getKey(), String.valueOf(extra.getValue()));
        }
        // label is put last, so an extra named "label" is overwritten.
        params.put("label", label);
        tracker.track(action, params).continueWith(task -> {
            if (task.isFaulted()) {
                // A failure without a message is reported with the text "null".
                callback.onError(new BaseException(String.valueOf(task.getError().getMessage())));
            } else {
                callback.onSuccess(new RequestInfo(action), null);
            }
            return null;
        });
    }
}
