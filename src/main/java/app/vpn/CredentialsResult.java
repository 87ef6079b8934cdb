package app.vpn;

import android.os.Bundle;

/**
 * Credentials a transport connects with: the built transport config plus extras.
 */
public class CredentialsResult {
    public final String payload;
    public final Bundle extras;

    public CredentialsResult(String payload, Bundle extras) {
        this.payload = payload;
        this.extras = extras;
    }
}
