package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client info a session snapshot carries (its carrier). */
public class ClientInfo {
    public String carrierId;
    /** The partner backend's base URL the client talks to. */
    public String baseUrl;

    public String getCarrierId() {
        return carrierId;
    }

    /** The client's id: its carrier. */
    public String getId() {
        return carrierId;
    }
}
