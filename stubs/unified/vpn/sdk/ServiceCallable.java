package unified.vpn.sdk;

import java.util.concurrent.Callable;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): reads the service a connection has bound (null when none). */
public class ServiceCallable implements Callable<RemoteVpnService> {
    private final RemoteServiceConnection connection;

    public ServiceCallable(RemoteServiceConnection connection, int kind) {
        this.connection = connection;
    }

    @Override
    public RemoteVpnService call() {
        return connection.service;
    }
}
