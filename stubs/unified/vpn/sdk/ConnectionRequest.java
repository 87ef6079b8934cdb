package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the request of one connect attempt (the reason it is started for). */
public class ConnectionRequest {
    public final String reason;

    public ConnectionRequest(String reason) {
        this.reason = reason;
    }
}
