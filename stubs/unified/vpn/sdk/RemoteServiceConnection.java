package unified.vpn.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import bolts.CancellationTokenSource;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client's connection attempts to the VPN
 * service: an attempt binds the service within CONNECT_TIMEOUT; the service bound last is kept. */
public class RemoteServiceConnection {
    public static final long CONNECT_TIMEOUT = 10_000L;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final RemoteServiceClient client;
    /** Cancels the pending attempt. */
    public volatile CancellationTokenSource cancellationSource;
    /** The service the last attempt bound; null before or after a reset. */
    public volatile RemoteVpnService service;

    public RemoteServiceConnection(RemoteServiceClient client) {
        this.client = client;
    }

    /** Forgets the bound service before a new attempt. */
    public void reset() {
        service = null;
    }
}
