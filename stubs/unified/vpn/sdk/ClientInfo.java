package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client info a session snapshot carries (its carrier). */
public class ClientInfo {
    public String carrierId;

    public String getCarrierId() {
        return carrierId;
    }
}
