/*
 * Holds a plan bundle mapped by Gson from the JSON keys id, name, devices_limit and
 * sessions_limit. The fields are private, and only toString exposes them, as a Bundle{...} string.
 */
package app.vpn;

public class PlanBundle {

    @com.google.gson.annotations.SerializedName("id")
    private long bundleId;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("devices_limit")
    private long devicesLimit;

    @com.google.gson.annotations.SerializedName("sessions_limit")
    private long sessionsLimit;

    @Override
    public String toString() {
     return "Bundle{" +
                "id=" + bundleId +
                ", name='" + name + '\'' +
                ", devicesLimit=" + devicesLimit +
                ", sessionsLimit=" + sessionsLimit +
                '}';
    }
}
