/*
 * Fans VPN events out to remote listeners held in separate RemoteCallbackLists. State changes and
 * errors go to the state callbacks, messages go to the log callbacks, and traffic goes to the
 * traffic callbacks after updating the shared state holder. Every notify method is synchronized on
 * the broadcaster, so only one beginBroadcast/finishBroadcast pair runs at a time.
 * RemoteCallbackList requires this, since each list allows one broadcast at a time. A
 * RemoteException from one listener is logged, and the loop moves on to the rest.
 */
package app.vpn;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import unified.vpn.sdk.GeneralCallback;
import unified.vpn.sdk.ProfileCallback;
import unified.vpn.sdk.StateCallback;
import unified.vpn.sdk.TrafficCallback;

public class VpnEventBroadcaster {

    /**
     * RemoteCallbackList tracks registered binder callbacks and drops those whose hosting process
     * dies.
     */
    public final RemoteCallbackList<TrafficCallback> trafficCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList<StateCallback> stateCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList<GeneralCallback> logCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList<ProfileCallback> eventCallbacks = new RemoteCallbackList<>();
    public final TaggedLogger logger;
    public final VpnStateHolder stateHolder;


    public VpnEventBroadcaster(
            final TaggedLogger logger,
            final VpnStateHolder stateHolder) {
        this.logger = logger;
        this.stateHolder = stateHolder;
    }

    /**
     * Notify a state
     *
     * @param state the {@link VpnState} to notify with
     */
    public synchronized void notifyState(final VpnState state) {
        // beginBroadcast snapshots the current listeners and returns their count. finishBroadcast
        // must follow, or the next beginBroadcast on this list throws IllegalStateException.
        final int size = stateCallbacks.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                stateCallbacks.getBroadcastItem(i).onVpnStateChanged(state);
            } catch (final RemoteException exception) {
                // Catching inside the loop keeps one dead or failing listener from skipping the
                // others and from skipping finishBroadcast.
                logger.errorWithMessage(exception, "");
            }
        }
        stateCallbacks.finishBroadcast();
    }

    /**
     * Notify an error
     *
     * @param result the {@link VpnResult} to notify with
     */
    public synchronized void notifyError(final VpnResult result) {
        final int size = stateCallbacks.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                // Each listener gets its own ProfileParcel wrapping the same result.
                stateCallbacks.getBroadcastItem(i).onVpnError(new ProfileParcel(result));
            } catch (final RemoteException exception) {
                logger.errorWithMessage(exception, "");
            }
        }
        stateCallbacks.finishBroadcast();
    }

    /**
     * Notify a message
     *
     * @param message the message
     */
    public synchronized void notifyMessage(final String message) {
        // Messages use the log callback list, separate from state listeners, so each list keeps
        // its own broadcast cycle.
        final int size = logCallbacks.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                logCallbacks.getBroadcastItem(i).onMessage(message);
            } catch (final RemoteException exception) {
                logger.errorWithMessage(exception, "");
            }
        }
        logCallbacks.finishBroadcast();
    }

    /**
     * Notify traffic stats update
     *
     * @param bytesIn  bytes in
     * @param bytesOut bytes out
     */
    public synchronized void notifyTraffic(final long bytesIn, final long bytesOut) {
        // TrafficStats is built with outgoing bytes first, the reverse of this method's parameter
        // order. For example, notifyTraffic(100, 40) stores TrafficStats(40, 100). The stored
        // stats are replaced before any listener is called.
        stateHolder.trafficStats = new TrafficStats(bytesOut, bytesIn);
        final int size = trafficCallbacks.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                // Listeners receive the values in the method's own order, bytesIn then bytesOut.
                trafficCallbacks.getBroadcastItem(i).onTrafficUpdate(bytesIn, bytesOut);
            } catch (final RemoteException exception) {
                logger.errorWithMessage(exception, "");
            }
        }
        trafficCallbacks.finishBroadcast();
    }
}
