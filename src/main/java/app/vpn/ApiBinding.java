/*
 * Pairs a transport config with a session API in two final public fields.
 */
package app.vpn;

public class ApiBinding {
    public final TransportConfig connector;
    public final VpnSessionApi api;

    public ApiBinding(TransportConfig connectorProfile,
                VpnSessionApi api) {
        this.connector = connectorProfile;
        this.api = api;
    }
}
