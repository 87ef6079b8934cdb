package app.vpn;

import android.os.RemoteException;

import unified.vpn.sdk.RemoteVpnService;
import unified.vpn.sdk.ServiceBinderHolder;

/**
 * One adapter for two roles: the owner must be a ServiceBinderHolder for accept and an
 * NetworkChangeHandler for onNetworkChange, or the cast throws.
 */
public final class ServiceCallbackAdapter implements NetworkStateListener, RemoteCallback {
    public final Object owner;

    public ServiceCallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object result) throws RemoteException {
        ServiceBinderHolder holder = (ServiceBinderHolder) this.owner;
        RemoteVpnService service = (RemoteVpnService) result;
        RemoteCallback<RemoteVpnService> listener = holder.serviceCallback;
        // Without a registered service callback the bound service is silently ignored.
        if (listener != null) {
            listener.accept(service);
        }
    }

    @Override
    public void onNetworkChange(NetworkStateProvider tester) {
        ((NetworkChangeHandler) this.owner).handleNetworkChange();
    }
}
