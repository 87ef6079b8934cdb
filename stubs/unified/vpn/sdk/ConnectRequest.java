package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a credentials request. */
public class ConnectRequest {
    public final String country;
    public final String type;

    public ConnectRequest(String country, String type) {
        this.country = country;
        this.type = type;
    }

    /** A request built for a device (HydraConnectAction): its transport and extras. */
    public ConnectRequest(ConnectRequestBuilder builder) {
        this(null, builder.transport.value);
        extras.putAll(builder.extras);
    }

    public static class ConnectRequestBuilder {
        public app.vpn.TransportProtocol transport = app.vpn.TransportProtocol.HYDRA_TCP;
        public String deviceId;
        public String deviceType;
        public String appVersion;
        public final java.util.Map<String, String> extras = new java.util.HashMap<>();
    }

    public String getVirtualLocation() {
        return country == null ? "" : country;
    }

    public final java.util.Map<String, String> extras = new java.util.HashMap<>();

    public String getCountry() {
        return country;
    }

    public String getConfigVersion() {
        return "";
    }

    public String getLocation() {
        return "";
    }

    public String getPrivateGroup() {
        return "";
    }

    /** The protocol named by type ("hydra" when it names none). */
    public app.vpn.TransportProtocol getConnectionType() {
        for (app.vpn.TransportProtocol protocol : app.vpn.TransportProtocol.values()) {
            if (protocol.value.equals(type.replace('_', '-'))) {
                return protocol;
            }
        }
        return app.vpn.TransportProtocol.HYDRA_TCP;
    }
}
