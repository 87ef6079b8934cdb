package connect;

import java.util.concurrent.Callable;

import bolts.CancellationToken;
import bolts.Task;
import unified.vpn.sdk.RemoteServiceConnection;
import unified.vpn.sdk.RemoteVpnService;

/**
 * One connect attempt: asks the client to bind the VPN service and gives the binding's task, which
 * ConnectContinuation waits for.
 */
public class ConnectCall implements Callable<Task<RemoteVpnService>> {
    public final RemoteServiceConnection connection;

    public ConnectCall(RemoteServiceConnection connection, CancellationToken token, String attemptId) {
        this.connection = connection;
    }

    @Override
    public Task<RemoteVpnService> call() {
        // Returns the binding task without waiting; ConnectContinuation applies the timeout.
        return connection.client.getService();
    }
}
