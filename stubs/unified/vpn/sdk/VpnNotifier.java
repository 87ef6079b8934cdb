package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import android.os.IBinder;

import app.vpn.EventListener;
import app.vpn.TrafficListener;
import app.vpn.TrafficNotifier;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client's remote traffic listener, which hands each update to
 * the app's traffic listeners on its executor, and the app's state listeners; serviceListener is its listener on the service. */
public class VpnNotifier implements TrafficCallback, StateCallback {
    public final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();
    public final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();
    public final Executor callbackExecutor;
    public final app.vpn.TaggedLogger logger = new app.vpn.TaggedLogger("RemoteVpn");
    public RemoteClientListener serviceListener;
    private final android.os.Binder binder = new android.os.Binder();

    public VpnNotifier(Executor executor) {
        this.callbackExecutor = executor;
    }

    @Override
    public void onTrafficUpdate(long bytesIn, long bytesOut) {
        callbackExecutor.execute(new TrafficNotifier(this, bytesIn, bytesOut));
    }

    /** The service's state goes to the app's state listeners on the callback executor. */
    @Override
    public void onVpnStateChanged(app.vpn.VpnState state) {
        bolts.Task.call(new app.vpn.CallableAction(this, state, 0), callbackExecutor);
    }

    @Override
    public void onVpnError(app.vpn.ProfileParcel error) {
        callbackExecutor.execute(new ads.support.ServiceTask(this, error.payload, 1));
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
