package unified.vpn.sdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vpn.JsonEvent;
import tracking.TrackCallback;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the tracker delegate. Each tracked event
 * is kept in the JSON event log under a new id, with its tracker name, and the callback is told. */
public class TrackingDelegate {
    public final List<JsonEvent> events = new CopyOnWriteArrayList<>();

    public void track(String event, Bundle params, String tracker, TrackCallback callback) {
        Map<String, Object> properties = new HashMap<>();
        for (String key : params.keySet()) {
            properties.put(key, params.get(key));
        }
        properties.put("tracker", tracker);
        events.add(new JsonEvent(UUID.randomUUID().toString(), event, properties));
        callback.onTracked();
    }
}
