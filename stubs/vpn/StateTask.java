package vpn;

import topics.ListenerTask;

import unified.vpn.sdk.StateDispatcher;
import unified.vpn.sdk.VpnEvent;

/* Stand-in for a task of the closed VPN SDK core: like ListenerTask, hands the event on. */
public final class StateTask extends ListenerTask {
    public StateTask(StateDispatcher dispatcher, VpnEvent event, int kind) {
        super(dispatcher, event, kind);
    }
}
