package unified.vpn.sdk;

import android.os.IBinder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.TaggedLogger;
import app.vpn.VpnState;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client's binding to the VPN service; the service runs in this process. */
public class RemoteServiceClient extends ServiceBinderHolder implements app.vpn.NetworkChangeHandler {
    public final TaggedLogger logger = new TaggedLogger("RemoteVpn");
    public final Executor callbackExecutor = Executors.newSingleThreadExecutor();
    public final Executor serviceExecutor = Executors.newSingleThreadExecutor();
    public volatile VpnState currentState = VpnState.IDLE;
    /** The service's socket-protecting session (none while the service runs in this process). */
    public volatile app.vpn.Session connection;
    private final RemoteVpnService service;

    public RemoteServiceClient(RemoteVpnService service) {
        this.service = service;
    }

    /** The bound service. */
    public Task<RemoteVpnService> getService() {
        return Task.forResult(service);
    }

    /** The service's current state. */
    public Task<VpnState> getState() {
        return getService().onSuccess(task -> task.getResult().getState(), serviceExecutor);
    }

    /** The client's connect attempts to the service. */
    public final app.vpn.ServiceConnector connector = new app.vpn.ServiceConnector(new RemoteServiceConnection(this));

    /** The client binds the service (a new connect attempt); the bound service goes to serviceCallback. */
    public void bind() {
        connector.reconnect(java.util.UUID.randomUUID().toString());
    }

    /** A network change: the client binds the service again, so serviceCallback hears of it again. */
    @Override
    public void handleNetworkChange() {
        bind();
    }

    public void releaseBinder(IBinder binder, IBinder.DeathRecipient recipient) {
        binder.unlinkToDeath(recipient, 0);
    }
}
