package tracking;

import unified.vpn.sdk.TelemetryTracker;

/**
 * Told by the tracker delegate once an event is tracked; kind 2 logs it for its telemetry tracker.
 */
public final class TrackCallback {
    public final Object owner;
    public final Object value;
    public final int kind;

    public TrackCallback(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Only value reaches the log line; owner and kind are not read here.
     */
    public void onTracked() {
        TelemetryTracker.LOGGER.debug(null, "Tracked event %s", value);
    }
}
