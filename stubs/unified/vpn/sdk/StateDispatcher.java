package unified.vpn.sdk;

import app.vpn.VpnState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/*
 * Stand-in for the closed VPN SDK core (unified.vpn.sdk): runs posted tasks on its executor,
 * holds the connection state and hands connection events to its listeners.
 */
public class StateDispatcher {
    public final Executor executor;
    public final List<VpnConnector.ResultCallback> listeners = new CopyOnWriteArrayList<>();
    public volatile VpnState state = VpnState.IDLE;

    public StateDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void setState(VpnState state) {
        this.state = state;
    }

    public void deliver(VpnEvent event) {
        for (VpnConnector.ResultCallback listener : listeners) {
            listener.onResult(event);
        }
    }
}
