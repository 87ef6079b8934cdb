/*
 * Gson fills this class from the backend's credential reply through the SerializedName keys, and
 * the getters only expose the parsed values. Fields missing from the JSON stay null, and
 * expireDate stays 0.
 */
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

    @SerializedName("auth_string")
    private String authString;

    @SerializedName("hash")
    private String hash;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    /**
     * The config key holds a nested JSON object that is parsed as VersionedPayload, not kept as
     * text.
     */
    @SerializedName("config")
    private VersionedPayload configPayload;

    @SerializedName("ca")
    private String caCertificate;

    @SerializedName("expire_time")
    private long expireDate;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public VersionedPayload getConfigPayload() {
        return configPayload;
    }

    public String getCaCertificate() {
        return caCertificate;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getAuthString() {
        return authString;
    }

    public String getHash() {
        return hash;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns the parsed list itself, so a caller's change to it is seen here; it is null when the
     * reply had no servers.
     */
    public List<ServerEntry> getServers() {
        return servers;
    }
}
