package addressing;

/**
 * An address family; creator builds its addresses.
 */
public class NetworkBase implements NetworkView {
    /**
     * Public and mutable so a creator that needs this network can be set after construction.
     */
    public Object creator;

    public NetworkBase(Object creator) {
        this.creator = creator;
    }
}
