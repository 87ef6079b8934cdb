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
 * its delegate (EventTrackingTask) only while the stored analytics flag (ConfigLoadCall:
 * "sdk:config:extra:analytics", default 1) is 1; the app's tracking delegate, made from the class
 * the SDK's config names (TrackerFactory), is told each such event too. */
public class TelemetryTracker {
    public static final TaggedLogger LOGGER = new TaggedLogger("Telemetry");
    public final TrackingDelegate delegate;
    /** The events handed to this tracker, in order. */
    public final List<TrackingEvent> events = new CopyOnWriteArrayList<>();
    /** The app's tracking delegate; null when the config names none. */
    public volatile app.vpn.BundleCallback appDelegate;
    private final SdkContext sdkContext;

    public TelemetryTracker(SdkContext sdkContext, TrackingDelegate delegate) {
        this.sdkContext = sdkContext;
        this.delegate = delegate;
    }

    /** Makes the app's delegate from the class its config names (none for a null spec). */
    public void setDelegate(android.content.Context context, app.vpn.ClassSpec<? extends app.vpn.BundleCallback> spec) {
        appDelegate = new app.vpn.TrackerFactory(context).createDelegate(spec);
    }

    @SuppressWarnings("unchecked")
    public Task<Object> track(String event, Map<String, String> params) {
        return Task.call(new app.vpn.ConfigLoadCall(sdkContext, 1), sdkContext.executor).continueWith(allowed -> {
            new EventTrackingTask(this, event, params).then(allowed);
            app.vpn.BundleCallback app = appDelegate;
            if (allowed.getResult() == Boolean.TRUE && app != null) {
                Bundle bundle = new Bundle();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    bundle.putString(param.getKey(), param.getValue());
                }
                app.onBundle(event, bundle);
            }
            return null;
        });
    }

    /** Tracks an event with its bundle as the parameters. */
    public Task<Object> track(TrackingEvent event) {
        events.add(event);
        return track(event.name, event.toBundle());
    }

    /** Tracks a named event with a bundle's values (as text) as the parameters. */
    public Task<Object> track(String event, Bundle bundle) {
        Map<String, String> params = new HashMap<>();
        for (String key : bundle.keySet()) {
            params.put(key, String.valueOf(bundle.get(key)));
        }
        return track(event, params);
    }
}
