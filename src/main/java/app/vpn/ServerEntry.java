package app.vpn;

import com.google.gson.annotations.SerializedName;

/**
 * One server of the credentials: its id, host name and the credential (address) to connect with.
 */
public class ServerEntry {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("credential")
    private String credential;

    public String getId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCredential() {
        return credential;
    }
}
