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

    public Bundle getExtras() {
        return extras;
    }
}
