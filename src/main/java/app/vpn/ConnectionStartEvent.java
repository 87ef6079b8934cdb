package app.vpn;

import android.os.Bundle;

/**
 * Start event that adds the attempt duration in milliseconds to the base statistics bundle.
 */
public class ConnectionStartEvent extends ConnectionStatsEvent {
    public long duration = 0L;
    public long timestamp;

    public ConnectionStartEvent() {
        super("connection_start");
    }

    public ConnectionStartEvent(String name) {
        super(name);
    }

    /** The app version, carrier and server country of the session, which its end report repeats. */
    public String appVersion = "", carrier = "", serverCountry = "";

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        // Subclasses that call super.toBundle can overwrite this "duration" key.
        bundle.putLong("duration", this.duration);
        return bundle;
    }
}
