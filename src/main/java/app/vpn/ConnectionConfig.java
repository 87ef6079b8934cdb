package app.vpn;

/**
 * Bundles a test config, its connection and a store; transport is the only field that can be
 * reassigned.
 */
public class ConnectionConfig {
    public static final TaggedLogger LOG = ConnectionTestConfig.LOG;
    public VpnConnection transport;
    public final ConnectionTestConfig profile;
    public final unified.vpn.sdk.KeyValueStorage storage;

    public ConnectionConfig(final ConnectionTestConfig connectionTestConfig,
                            final VpnConnection vpnConnection, final unified.vpn.sdk.KeyValueStorage connectionStore) {
        this.profile = connectionTestConfig;
        this.transport = vpnConnection;
        this.storage = connectionStore;
    }
}
