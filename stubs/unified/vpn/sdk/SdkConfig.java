package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the partner-API client's config: its
 * session tracker (the backend URL rotator). */
public class SdkConfig {
    public final Object sessionTracker;

    public SdkConfig(Object sessionTracker) {
        this.sessionTracker = sessionTracker;
    }
}
