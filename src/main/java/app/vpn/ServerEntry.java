package app.vpn;

import com.google.gson.annotations.SerializedName;

/**
 * One server of a credentials answer: its id, name, address and the credential to connect with.
 */
public class ServerEntry {
    /**
     * Gson fills these fields by their JSON names. A key missing from the answer leaves its field
     * null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("credential")
    private String credential;

    @SerializedName("address")
    private String address;

    public String getId() {
        return id;
    }

    /**
     * Returns the id, the same value getId gives. There is no separate key field.
     */
    public String getKey() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCredential() {
        return credential;
    }

    public String getAddress() {
        return address;
    }
}
