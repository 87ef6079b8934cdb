package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client info (carrier). */
public class SdkClientInfo {
    private final String carrierId;

    public SdkClientInfo(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarrierId() {
        return carrierId;
    }

    /** The backend base URLs, in order of preference. */
    public final java.util.List<String> urls = new java.util.ArrayList<>();

    public java.util.List<String> getUrls() {
        return urls;
    }
}
