package app.vpn;

import android.os.Bundle;

/**
 * A request for transport credentials: the start's session config and its extras.
 */
public class CredentialsRequest {
    private final unified.vpn.sdk.StartParams params;
    public final Bundle extras;
    /** The transports the start may use. */
    public final java.util.List<String> transports;

    public CredentialsRequest(unified.vpn.sdk.StartParams params, Bundle extras) {
        this.params = params;
        this.extras = extras;
        // transports is read from params once, here, so a null params throws at construction.
        this.transports = params.transports;
    }

    public unified.vpn.sdk.StartParams getParams() {
        return params;
    }

    /** Set when the start asks for fresh credentials (extra "force_refresh"). */
    public boolean isForceRefresh() {
        // Null extras read as false.
        return extras != null && extras.getBoolean("force_refresh");
    }

    /** Set when the start is a reconnect (extra "extra:reconnect"), which also skips stored settings. */
    public boolean isReconnectSet() {
        return extras != null && extras.getBoolean("extra:reconnect");
    }

    public Bundle getExtras() {
        return extras;
    }

    /** True when the start is a reconnect ("extra:reconnect" in the extras). */
    public boolean isReconnect() {
        // Unlike isReconnectSet, this needs non-null extras.
        return extras.getBoolean("extra:reconnect");
    }

    /** The tracking params sent with the request: the reason kept in the extras. */
    public TrackingParams getTrackingParams() {
        // TrackingParams wraps the same bundle, so setReason changes this request's extras.
        return new TrackingParams(extras);
    }

    public String getLocation() {
        return params.virtualLocation;
    }

    public unified.vpn.sdk.AppPolicy getPolicy() {
        return params.policy;
    }

    /** The request's tracking fields, kept in its extras. */
    public static class TrackingParams {
        public final Bundle bundle;

        public TrackingParams(Bundle bundle) {
            this.bundle = bundle;
        }

        public void setReason(String reason) {
            // A later reason overwrites an earlier one.
            bundle.putString("extra:reason", reason);
        }
    }
}
