package app.vpn;

import unified.vpn.sdk.ConnectionReason;

/**
 * The start's session config as a session snapshot stores it; read for its reason.
 */
public class SessionConfig {
    /**
     * Nothing in this class sets this field, so getReason may return null.
     */
    private ConnectionReason reason;

    public ConnectionReason getReason() {
        return reason;
    }
}
