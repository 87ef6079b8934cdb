package app.vpn;

import serialization.SerializedKey;

/**
 * Serialized connection credentials; the keys in SerializedKey are the wire names, so configUrl
 * appears as "config".
 */
public class ConnectionSettings {
    @SerializedKey("config")
    public String configUrl;
    @SerializedKey("username")
    public String username;
    @SerializedKey("password")
    public String password;
    @SerializedKey("authFile")
    public String authFile;
    @SerializedKey("apiVersion")
    public String apiVersion;

    public ConnectionSettings(final String config, final String username, final String password, final String authFile, final String apiVersion) {
        this.configUrl = config;
        this.username = username;
        this.password = password;
        this.authFile = authFile;
        this.apiVersion = apiVersion;
    }
}
