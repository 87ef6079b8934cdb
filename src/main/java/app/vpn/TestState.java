package app.vpn;

/**
 * The VPN state a connection test runs in, by its label.
 */
public class TestState {
    public final String label;

    /**
     * The label is kept as given. It is not checked against known states here.
     */
    public TestState(String label) {
        this.label = label;
    }
}
