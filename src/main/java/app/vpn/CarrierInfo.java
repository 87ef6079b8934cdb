package app.vpn;

/**
 * The network a connection runs over: its kind, a name, an id and whether it is connected.
 */
public class CarrierInfo {
    public final String type;
    public final String name;
    public final String id;
    public final boolean connected;

    /**
     * All four values are fixed here, so a change of network needs a new instance.
     */
    public CarrierInfo(String type, String name, String id, boolean connected) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.connected = connected;
    }
}
