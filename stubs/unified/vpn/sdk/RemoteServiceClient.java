package unified.vpn.sdk;

import android.os.IBinder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.TaggedLogger;
import app.vpn.VpnState;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client's binding to the VPN service; the service runs in this process. */
public class RemoteServiceClient extends ServiceBinderHolder implements app.vpn.ErrorsHandler {
    public final TaggedLogger logger = new TaggedLogger("RemoteVpn");
    public final Executor n = Executors.newSingleThreadExecutor();
    public final Executor o = Executors.newSingleThreadExecutor();
    public volatile VpnState currentState = VpnState.IDLE;
    /** The service's socket-protecting session (none while the service runs in this process). */
    public volatile app.vpn.Session connection;
    private final RemoteVpnService service;

    public RemoteServiceClient(RemoteVpnService service) {
        this.service = service;
    }

    /** The bound service. */
    public Task<RemoteVpnService> a() {
        return Task.forResult(service);
    }

    /** The service's current state. */
    public Task<VpnState> c() {
        return a().onSuccess(task -> task.getResult().getState(), o);
    }

    /** The client binds the service: the bound service goes to serviceCallback. */
    public void bind() {
        try {
            new app.vpn.ServiceCallbackAdapter(this).accept(service);
        } catch (android.os.RemoteException e) {
            logger.error(e, "bind");
        }
    }

    /** A network change: the client binds the service again, so serviceCallback hears of it again. */
    @Override
    public void handleErrors() {
        bind();
    }

    public void releaseBinder(IBinder binder, IBinder.DeathRecipient recipient) {
        binder.unlinkToDeath(recipient, 0);
    }
}
