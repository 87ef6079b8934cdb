package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's controller, holding its credentials source. */
public class VpnController {
    public final Object credentialsSource;
    /** Credentials loads started by a preload, by request (virtual location and transport). */
    public final java.util.Map<String, bolts.Task<Object>> preloads = new java.util.concurrent.ConcurrentHashMap<>();
    /** Answers a start whose transport has a credentials API. */
    public SwitchableCredentialsSource switchable;

    public VpnController(Object credentialsSource) {
        this.credentialsSource = credentialsSource;
    }
}
