package app.vpn;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped description of a transport: a name plus class specs for the VPN factory and the
 * credentials source, exposed only through getters.
 */
public class TransportConfig {

    /**
     * The serialized names fix the JSON keys, so a Java field can be renamed freely, but changing
     * these strings breaks parsing of existing JSON.
     */
    @SerializedName("name")
    private final String name;

    @SerializedName("transport")
    private final ClassSpec<? extends VpnFactory> transport;

    @SerializedName("credentials")
    private final ClassSpec<? extends VpnSessionApi> credentials;

    public TransportConfig(String name, ClassSpec<? extends VpnFactory> vpnTransport, ClassSpec<? extends VpnSessionApi> credentialsSource) {
        this.name = name;
        this.transport = vpnTransport;
        this.credentials = credentialsSource;
    }

    public ClassSpec<? extends VpnSessionApi> getCredentials() {
        return credentials;
    }

    public String getName() {
        return name;
    }

    public ClassSpec<? extends VpnFactory> getTransport() {
        return transport;
    }

    /**
     * These labels are for log output only and differ from the JSON keys name, transport and
     * credentials.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TransportConfig{");
        sb.append("name='").append(name).append('\'');
        sb.append(", vpnTransportClassSpec=").append(transport);
        sb.append(", credentialsSourceClassSpec=").append(credentials);
        sb.append('}');
        return sb.toString();
    }
}
