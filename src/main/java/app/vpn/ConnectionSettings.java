/*
 * Gson-mapped connection settings: each field is read from and written to the JSON key in its
 * SerializedName, so configUrl uses the key "config" while the other fields keep their own names.
 * All fields are mutable strings that stay null when absent.
 */
package app.vpn;

import com.google.gson.annotations.SerializedName;

public class ConnectionSettings {
    @SerializedName("config")
    public String configUrl;
    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
    @SerializedName("authFile")
    public String authFile;
    @SerializedName("apiVersion")
    public String apiVersion;

    public ConnectionSettings(final String config, final String username, final String password, final String authFile, final String apiVersion) {
        this.configUrl = config;
        this.username = username;
        this.password = password;
        this.authFile = authFile;
        this.apiVersion = apiVersion;
    }
}
