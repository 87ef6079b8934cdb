package app.vpn;

/**
 * A start's parameters as the service reads them from its extras.
 */
public class ConnectionParams {
    private final unified.vpn.sdk.v1_2 settings;

    public ConnectionParams(unified.vpn.sdk.v1_2 settings) {
        this.settings = settings;
    }

    public unified.vpn.sdk.v1_2 getSettings() {
        return settings;
    }
}
