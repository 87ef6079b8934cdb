/*
 * Continuation that, when the prior task yields TRUE, logs the event and passes it to the
 * telemetry tracker's delegate. The string params are copied into a Bundle, the string "default"
 * is passed along, and a TrackCallback is given for the result. Any other result skips tracking.
 */
package app.vpn;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import java.util.Map;

import tracking.TrackCallback;
import unified.vpn.sdk.TelemetryTracker;
import unified.vpn.sdk.TrackingDelegate;

public final class EventTrackingTask implements Continuation<Boolean, Object> {

    public final TelemetryTracker sdk;
    public final String event;
    public final Map<String, String> params;

    public EventTrackingTask(TelemetryTracker sdk, String event, Map<String, String> params) {
        this.sdk = sdk;
        this.event = event;
        this.params = params;
    }

    @Override
    public final Object then(Task<Boolean> task) {
        // This is an identity comparison with Boolean.TRUE, so a false or null result does
        // nothing.
        if (task.getResult() == Boolean.TRUE) {
            TelemetryTracker.LOGGER.debug(null, "Track: event: %s, params: %s", event, params.toString());
            TrackingDelegate delegate = sdk.delegate;
            TrackCallback callback = new TrackCallback(sdk, event, 2);
            Bundle bundle = new Bundle();
            // Each param becomes a string entry in the Bundle under the same key.
            for (String key : params.keySet()) {
                bundle.putString(key, params.get(key));
            }
            delegate.track(event, bundle, "default", callback);
        }
        return null;
    }

}
