package unified.vpn.sdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.vpn.EventStorage;
import app.vpn.JsonEvent;
import tracking.TrackCallback;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the tracker delegate. Each tracked event
 * goes under a new id into the named tracker's JSON event log (EventStorage), and the callback is
 * told. */
public class TrackingDelegate {
    public final EventStorage storage;

    public TrackingDelegate(EventStorage storage) {
        this.storage = storage;
    }

    public void track(String event, Bundle params, String tracker, TrackCallback callback) {
        Map<String, Object> properties = new HashMap<>();
        for (String key : params.keySet()) {
            properties.put(key, params.get(key));
        }
        storage.add(tracker, new JsonEvent(UUID.randomUUID().toString(), event, properties));
        callback.onTracked();
    }
}
