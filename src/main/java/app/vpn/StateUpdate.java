package app.vpn;

/**
 * An event carrying a new VPN state.
 */
public class StateUpdate {
    public final VpnState state;

    /**
     * The state is fixed at construction and never changes.
     */
    public StateUpdate(VpnState state) {
        this.state = state;
    }
}
