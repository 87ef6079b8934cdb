/*
 * Groups the connection test settings, the VPN connection used as transport, and the connection
 * store; only transport can be reassigned after construction. LOG reuses the ConnectionTest
 * logger.
 */
package app.vpn;

public class ConnectionConfig {
    public static final TaggedLogger LOG = unified.vpn.sdk.ConnectionTest.LOG;
    public VpnConnection transport;
    public final ConnectionTestConfig testConfig;
    public final ConnectionStore store;

    public ConnectionConfig(final ConnectionTestConfig connectionTestConfig,
                            final VpnConnection vpnConnection, final ConnectionStore connectionStore) {
        this.testConfig = connectionTestConfig;
        this.transport = vpnConnection;
        this.store = connectionStore;
    }
}
