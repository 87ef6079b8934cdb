package unified.vpn.sdk;

import android.os.Bundle;

import app.vpn.TaggedLogger;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the closed VPN SDK core (unified.vpn.sdk): the telemetry tracker. There is no
 * telemetry server here, so each tracked event is kept in order, its name under "event", and handed
 * to the app's tracking delegate when one is set.
 */
public class VpnTracker {
    public static final TaggedLogger LOGGER = new TaggedLogger("VpnTracker");
    public final List<Bundle> tracked = new ArrayList<>();
    /** The app's tracking delegate, made from the class the SDK's config names; it is told each event too. */
    public volatile app.vpn.BundleCallback delegate;

    public void setDelegate(android.content.Context context, app.vpn.ClassSpec<? extends app.vpn.BundleCallback> spec) {
        delegate = new app.vpn.TrackerFactory(context).createDelegate(spec);
    }

    public synchronized void track(String event, Bundle params) {
        Bundle copy = new Bundle(params);
        copy.putString("event", event);
        tracked.add(copy);
        if (delegate != null) {
            delegate.onBundle(event, copy);
        }
    }
}
