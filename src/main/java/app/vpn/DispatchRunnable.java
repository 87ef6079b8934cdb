/*
 * Packs several deferred actions into one Runnable: kind selects the action, and target and
 * argument carry its objects, with the casts in each branch fixing their types. The actions are:
 * report a start failure to its callback, register a traffic listener and push the current
 * counters, push the current state to a listener, and react to a network change by restarting a
 * connected tunnel.
 */
package app.vpn;

import android.os.RemoteException;

import java.util.Objects;

import unified.vpn.sdk.HydraProxyService;
import unified.vpn.sdk.RemoteServiceClient;
import unified.vpn.sdk.RemoteStateListener;
import unified.vpn.sdk.TrafficCallback;
import unified.vpn.sdk.VpnTunnelSession;
import unified.vpn.sdk.AlwaysOnComponent;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                HydraProxyService.StartOperation holder = (HydraProxyService.StartOperation) target;
                Exception error = (Exception) argument;
                // The exception is converted into a VpnResult before the callback sees it.
                holder.callback.onFailure(VpnResult.cast(error));
                return;

            case 1:
                VpnTunnelSession session = (VpnTunnelSession) target;
                TrafficCallback callback = (TrafficCallback) argument;
                VpnEventBroadcaster broadcaster = (VpnEventBroadcaster) session.host.delegate;
                // The callback is registered first and then sent the current counters, tx before
                // rx.
                broadcaster.trafficCallbacks.register(callback);
                try {
                    TrafficStats stats = broadcaster.stateHolder.trafficStats;
                    callback.onTrafficUpdate(stats.bytesTx, stats.bytesRx);
                } catch (RemoteException ex) {
                    broadcaster.logger.error(ex, "");
                }
                return;

            case 2:
                RemoteServiceClient owner = (RemoteServiceClient) target;
                RemoteStateListener listener = (RemoteStateListener) argument;
                Objects.requireNonNull(owner);
                try {
                    // A remote failure here is logged and not rethrown.
                    listener.onState(owner.currentState);
                } catch (RemoteException ex) {
                    owner.logger.error(ex, "");
                }
                return;

            default:
                AlwaysOnComponent tracker = (AlwaysOnComponent) target;
                NetworkStateProvider snapshot = (NetworkStateProvider) argument;
                tracker.logger.debug(null, "onNetworkChange network: %s, state: %s", snapshot, tracker.stateProvider.getState());
                // Only a connected tunnel is restarted, with reason a_network; in any other state
                // the change is only logged.
                if (tracker.stateProvider.getState() == VpnState.CONNECTED) {
                    tracker.reconnector.restart(new VpnResult("a_network"), null);
                }
        }
    }
}
