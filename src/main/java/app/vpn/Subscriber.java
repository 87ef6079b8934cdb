package app.vpn;

import com.google.gson.annotations.SerializedName;

/**
 * The partner backend's subscriber record of a logged-in user.
 */
public class Subscriber {
    /**
     * Primitive long, so an id missing from the JSON leaves 0.
     */
    @SerializedName("id")
    private long id;

    @Override
    public String toString() {
        return "Subscriber{id=" + id + '}';
    }
}
