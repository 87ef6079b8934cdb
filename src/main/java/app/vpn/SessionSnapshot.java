package app.vpn;

import android.os.Bundle;

/**
 * A session's id and the extras it was started with.
 */
public class SessionSnapshot {
    public final String sessionId;
    public final Bundle extras;

    /**
     * The extras Bundle is stored by reference, so later changes the caller makes show here.
     */
    public SessionSnapshot(String sessionId, Bundle extras) {
        this.sessionId = sessionId;
        this.extras = extras;
    }
}
