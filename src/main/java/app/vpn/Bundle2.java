package app.vpn;

/**
 * Holds a bundle's id, name, device limit and session limit, filled from the JSON keys given in
 * each annotation.
 */
public class Bundle2 {

    @hb.b_2("id")
    private long bundleId;

    @hb.b_2("name")
    private String name;

    @hb.b_2("devices_limit")
    private long devicesLimit;

    @hb.b_2("sessions_limit")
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
