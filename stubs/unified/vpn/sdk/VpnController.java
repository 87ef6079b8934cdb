package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's controller, holding its credentials source. */
public class VpnController {
    public final Object credentialsSource;

    public VpnController(Object credentialsSource) {
        this.credentialsSource = credentialsSource;
    }
}
