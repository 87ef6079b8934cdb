/*
 * Connection start event with its own name that adds network availability and details to the
 * bundle. It reports the total duration in place of the parent's duration.
 */
package app.vpn;

import android.os.Bundle;

public class DetailedConnectionStartEvent extends ConnectionStartEvent {
    public long totalDuration = 0L;
    public float networkAvailability = -1f;
    public String details = "";

    public DetailedConnectionStartEvent() {
        super("connection_start_detailed");
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        // A value of -1 marks availability as unknown, so the key is left out unless a real value
        // was set.
        if (networkAvailability != -1) {
            bundle.putFloat("network_availability", networkAvailability);
        }
        putIfNotEmpty(bundle, "details", details);
        // This is written after the parent bundle is built, so it overwrites the duration the
        // parent stored.
        bundle.putLong("duration", totalDuration);
        return bundle;
    }
}
