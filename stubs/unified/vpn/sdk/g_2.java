package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client info (carrier). */
public class g_2 {
    private final String carrierId;

    public g_2(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String b() {
        return carrierId;
    }
}
