package app.vpn;

import android.os.Bundle;

/**
 * Credentials a transport connects with: the built transport config plus extras.
 */
public class CredentialsResult {
    public final String payload;
    public final Bundle extras;
    public unified.vpn.sdk.ConnectionCallback callback;
    public String settings;
    public String endpoints;
    public long expiry;
    public ConnectionAttemptId attemptId;
    public Bundle params;

    /** A credentials provider's answer for an attempt: the credentials JSON as payload, the rest kept beside it. */
    public CredentialsResult(unified.vpn.sdk.ConnectionCallback callback, String payload, String settings, String endpoints, long expiry,
                             ConnectionAttemptId attemptId, Bundle extras, Bundle params) {
        // This delegates so that payload and extras, which are final, are set in one place.
        this(payload, extras);
        this.callback = callback;
        this.settings = settings;
        this.endpoints = endpoints;
        this.expiry = expiry;
        this.attemptId = attemptId;
        this.params = params;
    }

    /**
     * This form leaves callback, settings, endpoints, attemptId and params null, and expiry 0.
     */
    public CredentialsResult(String payload, Bundle extras) {
        this.payload = payload;
        this.extras = extras;
    }
}
