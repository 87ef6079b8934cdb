package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): why a connection was made; its id is the reason name. */
public class ConnectionReason {
    public final String reason;
    public final String details;

    public ConnectionReason(String reason, String details) {
        this.reason = reason;
        this.details = details;
    }

    public String getId() {
        return reason;
    }

    public static class Builder {
        public String reason;
        public String details;

        public ConnectionReason build() {
            return new ConnectionReason(reason, details);
        }
    }
}
