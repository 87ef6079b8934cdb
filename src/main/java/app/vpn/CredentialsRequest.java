package app.vpn;

import android.os.Bundle;

/**
 * A request for transport credentials: the start's session config and its extras.
 */
public class CredentialsRequest {
    private final unified.vpn.sdk.v1_2 params;
    private final Bundle extras;

    public CredentialsRequest(unified.vpn.sdk.v1_2 params, Bundle extras) {
        this.params = params;
        this.extras = extras;
    }

    public unified.vpn.sdk.v1_2 getParams() {
        return params;
    }

    /** Set when the start asks for fresh credentials (extra "force_refresh"). */
    public boolean isOptionSet() {
        return extras != null && extras.getBoolean("force_refresh");
    }

    /** Set when the start is a reconnect (extra "reconnect"), which also skips stored settings. */
    public boolean isAltOptionSet() {
        return extras != null && extras.getBoolean("reconnect");
    }

    public Bundle getExtras() {
        return extras;
    }
}
