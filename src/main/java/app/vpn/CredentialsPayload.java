package app.vpn;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The partner backend's answer to /user/provide: the servers to connect to, for a country.
 */
public class CredentialsPayload {
    @SerializedName("country")
    private String country;

    @SerializedName("servers")
    private List<ServerEntry> servers;

    @SerializedName("client_ip")
    private String clientIp;

    public String getClientIp() {
        return clientIp;
    }

    public String getCountry() {
        return country;
    }

    public List<ServerEntry> getServers() {
        return servers;
    }
}
