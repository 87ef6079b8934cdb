package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the profile a connection runs under,
 * known by its id. */
public class VpnProfile {
    private final String id;

    public VpnProfile(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
