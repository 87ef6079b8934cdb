package app.vpn;

/**
 * A start's parameters as the service reads them from its extras.
 */
public class ConnectionParams {
    private final unified.vpn.sdk.StartParams settings;

    public ConnectionParams(unified.vpn.sdk.StartParams settings) {
        this.settings = settings;
    }

    /**
     * This returns the StartParams passed to the constructor.
     */
    public unified.vpn.sdk.StartParams getSettings() {
        return settings;
    }
}
