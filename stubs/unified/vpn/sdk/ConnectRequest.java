package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a credentials request. */
public class ConnectRequest {
    public final String country;
    public final String type;

    public ConnectRequest(String country, String type) {
        this.country = country;
        this.type = type;
    }
}
