package unified.vpn.sdk;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.RemoteStartRunnable;
import app.vpn.VpnState;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the VPN service's remote interface; start goes to RemoteStartRunnable. */
public class RemoteVpnService implements IInterface {
    private final Binder binder = new Binder();
    private final Executor executor = Executors.newSingleThreadExecutor();
    public final ConnectTask controller;
    public final VpnServiceStub stub;
    /** The service's session as its listener calls see it: host.delegate is the event broadcaster. */
    public final VpnTunnelSession session;
    public volatile boolean ready;

    public RemoteVpnService(Context context, BackendClient backend) {
        controller = new ConnectTask(context, backend);
        stub = new VpnServiceStub(controller);
        session = controller.tunnel;
        session.host.delegate = controller.events;
        // The always-on component reads the kept start from the session and starts it on the service once that is up.
        controller.alwaysOn.worker = session;
        controller.alwaysOn.serviceReady.trySetResult(controller);
    }

    /** The system started the service for always-on: the start kept from the last start runs again (ActionRunnable). */
    public void onAlwaysOn() {
        controller.alwaysOn.executor.execute(new app.vpn.ActionRunnable(controller.alwaysOn, 0));
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /** The client says it is bound and ready for events. */
    public void notifyReady() {
        ready = true;
    }

    /** A client's remote listener is kept until it is removed. */
    public void addListener(RemoteClientListener listener) {
        executor.execute(new app.vpn.RegisterListenerTask(stub, listener));
    }

    public void removeListener(RemoteClientListener listener) {
        executor.execute(new app.vpn.ListenerEventRunnable(stub, listener, 0));
    }

    /** A client's listener of the service's messages. */
    public void addMessageListener(GeneralCallback listener) {
        executor.execute(new app.vpn.CallbackRunnable(session, listener, 0));
    }

    /** A config update of the connected session (virtual location, reason, extras: the core's updateProfile); callback gets onComplete or the error. */
    public void updateProfile(String name, String value, Bundle extras, RemoteResultListener callback) {
        executor.execute(new app.vpn.RemoteCallRunnable(stub, name, value, extras, callback));
    }

    public VpnState getState() {
        return controller.stateHolder.getState();
    }

    public void startVpn(String virtualLocation, String reason, AppPolicy policy, Bundle extras, StartResultCallback callback) {
        session.runtime.connector.pendingStart = controller.startArguments.create(virtualLocation, reason, policy, extras, null);
        executor.execute(new RemoteStartRunnable(stub, virtualLocation, reason, policy, extras, callback, callback));
    }

    public void stopVpn(String reason, StopVpnCallback callback) throws RemoteException {
        controller.stop(reason, callback);
    }
}
