package app.vpn;

/**
 * The state of the connection a test probes through.
 */
public class ConnectionStatus {
    public final String state;

    public ConnectionStatus(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // This returns the raw state, which may be null.
        return state;
    }
}
