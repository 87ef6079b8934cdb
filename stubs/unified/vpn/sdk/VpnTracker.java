package unified.vpn.sdk;

import android.os.Bundle;

import app.vpn.TaggedLogger;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the closed VPN SDK core (unified.vpn.sdk): the telemetry tracker. There is no
 * telemetry server here, so each tracked event is kept in order, its name under "event".
 */
public class VpnTracker {
    public static final TaggedLogger LOGGER = new TaggedLogger("VpnTracker");
    public final List<Bundle> tracked = new ArrayList<>();

    public synchronized void track(String event, Bundle params) {
        Bundle copy = new Bundle(params);
        copy.putString("event", event);
        tracked.add(copy);
    }
}
