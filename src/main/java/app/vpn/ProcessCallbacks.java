package app.vpn;

import android.content.Context;

/**
 * What the OpenVPN process and its management connection report to: the last state the
 * management interface gave and the traffic counted so far.
 */
public class ProcessCallbacks {
    public final Context context;
    public final Session session;
    public final StateMarker stateMarker;
    public final VpnBuilderHolder builderHolder;
    public volatile String state = "NOPROCESS";
    public volatile long bytesIn;
    public volatile long bytesOut;

    public ProcessCallbacks(Context context, Session session, StateMarker stateMarker, VpnBuilderHolder builderHolder) {
        this.context = context;
        this.session = session;
        this.stateMarker = stateMarker;
        this.builderHolder = builderHolder;
    }

    public void onStateChanged(String state) {
        this.state = state;
    }

    public void onTraffic(long in, long out) {
        this.bytesIn = in;
        this.bytesOut = out;
    }
}
