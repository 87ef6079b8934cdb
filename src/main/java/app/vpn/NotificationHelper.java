package app.vpn;

import android.content.Context;

/**
 * Builds the notifications the VPN service shows.
 */
public class NotificationHelper {
    /**
     * Context every notification of this helper is built with.
     */
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }
}
