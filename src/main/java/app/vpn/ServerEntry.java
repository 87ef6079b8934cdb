package app.vpn;

import com.google.gson.annotations.SerializedName;

/**
 * One server of a credentials answer: its id, name and address.
 */
public class ServerEntry {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
