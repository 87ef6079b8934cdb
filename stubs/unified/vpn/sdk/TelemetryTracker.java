package unified.vpn.sdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vpn.EventTrackingTask;
import app.vpn.TaggedLogger;
import bolts.Task;
import tracking.TrackingEvent;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the telemetry tracker. An event goes to
 * its delegate (EventTrackingTask) only while the stored analytics flag
 * ("sdk:config:extra:analytics", default 1) is 1. */
public class TelemetryTracker {
    public static final TaggedLogger LOGGER = new TaggedLogger("Telemetry");
    public final TrackingDelegate delegate;
    /** The events handed to this tracker, in order. */
    public final List<TrackingEvent> events = new CopyOnWriteArrayList<>();
    private final m2_2 sdkContext;

    public TelemetryTracker(m2_2 sdkContext, TrackingDelegate delegate) {
        this.sdkContext = sdkContext;
        this.delegate = delegate;
    }

    public Task<Object> track(String event, Map<String, String> params) {
        return Task.call(() -> sdkContext.prefs.getLong("sdk:config:extra:analytics", 1L) == 1, sdkContext.b)
                .continueWith(new EventTrackingTask(this, event, params));
    }

    /** Tracks an event with its bundle as the parameters. */
    public Task<Object> track(TrackingEvent event) {
        events.add(event);
        Bundle bundle = event.toBundle();
        Map<String, String> params = new HashMap<>();
        for (String key : bundle.keySet()) {
            params.put(key, String.valueOf(bundle.get(key)));
        }
        return track(event.name, params);
    }
}
